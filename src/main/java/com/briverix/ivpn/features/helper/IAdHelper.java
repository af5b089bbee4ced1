package com.briverix.ivpn.features.helper;

/**
 * Class :- IAdHelper
 */
public interface IAdHelper {

    /**
     * Method :- onAdLoadResponse()
     * Returns:- void
     * Description :- Called with the result of loading an ad
     */
    void onAdLoadResponse(boolean status, String message);

    /**
     * Method :- onAdShowResponse()
     * Returns:- void
     * Description :- Called with the result of showing an ad
     */
    void onAdShowResponse(boolean status, String message);
}
