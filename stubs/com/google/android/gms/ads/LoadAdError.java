/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): it has no ad to give.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
