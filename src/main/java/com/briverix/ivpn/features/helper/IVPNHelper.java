package com.briverix.ivpn.features.helper;

import com.briverix.ivpn.features.vpn.VPNModel;

/**
 * Class :- IVPNHelper
 */
public interface IVPNHelper {
    /**
     * Method :- onVPNPrepared()
     * Returns:- void
     */
    void onVPNPrepared();

    /**
     * Method :- onVPNDenied()
     * Returns:- void
     */
    void onVPNDenied();

    /**
     * Method :- onVPNConnect()
     * Returns:- void
     */
    void onVPNConnect(boolean isSuccess, String name, String country, boolean isPropertyChange, VPNModel vpnModel);

 /**
     * Method :- onVPNStatusChanged()
     * Returns:- void
     */
    void onVPNStatusChanged(double dataIn, double dataOut, String duration, String status);

}
