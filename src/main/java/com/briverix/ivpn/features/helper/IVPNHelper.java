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
    void onVPNConnect(boolean autoAttempt, String message, String status, boolean isReconnect, VPNModel vpnModel);

 /**
     * Method :- onVPNStatusChanged()
     * Returns:- void
     */
    void onVPNStatusChanged(double uploadSpeedKbs, double downloadSpeedKbs, String duration, String status);

}
