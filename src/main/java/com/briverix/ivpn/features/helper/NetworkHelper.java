/*
 * Reports whether the device has a network connection by asking ConnectivityManager for the active
 * network, using the deprecated NetworkInfo interface.
 */
package com.briverix.ivpn.features.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Class: NetworkHelper
 */
public class NetworkHelper {

    /**
     * Function: checkNetworkAvailable
     */
    @SuppressWarnings("deprecation")
    public static boolean checkNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network at all, so it counts as offline, the same as
        // a network that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
