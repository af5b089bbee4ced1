/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): it has no ad to give.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * Initialisation always completes.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public String toString() {
                return "ads stand-in initialised";
            }
        });
    }
}
