/*
 * Wraps the Google Mobile Ads interstitial flow behind static methods that share one lazily
 * created instance. loadInterstitialAd fetches an ad or reuses one already held,
 * showInterstitialAd displays a held ad, and loadAndShowInterstitialAd chains the two with one
 * retry load. The instance holds the current ad and a single listener slot, and every load, show
 * and full-screen callback reports to whichever listener was set last. A held ad is dropped once
 * it is dismissed or fails to show, so the next load requests a new one.
 */
package com.briverix.ivpn.features.helper;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briverix.ivpn.R;

/**
 * Class: AdHelper
 */
public class AdHelper {
    /**
     * Static load flag read by isAdloaded; load outcomes set it, while dismissing or failing to
     * show an ad leaves it unchanged.
     */
    private static boolean adLoaded = false;
    
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile AdHelper instance;
    private FullScreenContentCallback fullScreenContentCallback;
    /**
     * Single callback slot, replaced by each load call and by each show call that finds an ad, and
     * read at the moment an SDK callback fires.
     */
    private IAdHelper listener;
    /**
     * Non-null while a loaded ad waits to be shown; isInterstitialAdLoaded depends on this field
     * alone.
     */
    private InterstitialAd interstitialAd;

/**
 * Initializes a new instance of the AdHelper.
 */
    private AdHelper() {
    }

    /**
     * Function: getInstance
     */
    public static AdHelper getInstance() {
        if (instance == null) {
            synchronized (AdHelper.class) {
                if (instance == null) {
                    instance = new AdHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Function: createAdRequest
     */
    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Function: initialize
     */
    public static void initialize(Activity activity) {
        // Returns at once; the completion status is only handed to debugLog.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                debugLog(initializationStatus.toString());
            }
        });
    }

    /**
     * Function: loadAndShowInterstitialAd
     */
    public static void loadAndShowInterstitialAd(final IAdHelper listener, final Activity activity) {
        // On a successful first load the held ad is shown at once, and the caller hears only the
        // show result. Example: the first load fails and the retry succeeds, so the caller gets
        // onAdLoadResponse(true, ...) and the ad stays held without being shown.
        loadInterstitialAd(new IAdHelper() {
            @Override
            public void onAdLoadResponse(boolean isSuccess, String message) {
                if (isSuccess) {
                    // showInterstitialAd moves the listener slot to the caller's listener, so
                    // dismissal or a show failure is reported to the caller directly.
                    showInterstitialAd(listener, activity);
                } else {
                    // On the retry, the caller is told only of success.
                    loadInterstitialAd(new IAdHelper() {
                        @Override
                        public void onAdLoadResponse(boolean isSuccess, String message) {
                            if (isSuccess) {
                                if (listener != null) {
                                    listener.onAdLoadResponse(true, message);
                                    adLoaded = true;
                                }
                            } else {
                                adLoaded = false;
                            }
                        }

                        @Override
                        public void onAdShowResponse(boolean isSuccess, String message) {
                        }
                    }, activity);
                }
            }

            @Override
            public void onAdShowResponse(boolean isSuccess, String message) {
                listener.onAdShowResponse(isSuccess, message);
            }
        }, activity);
    }

    /**
     * Function: loadInterstitialAd
     */
    public static void loadInterstitialAd(final IAdHelper listener, final Activity activity) {
        // Set before anything else so that both the immediate reply below and the later SDK
        // callbacks reach this caller.
        getInstance().setListener(listener);

        // An ad already held is reported as a success with an empty message, no new request is
        // made, and adLoaded is left as it is.
        if (getInstance().isInterstitialAdLoaded()) {
            if (getInstance().getListener() != null) {
                getInstance().getListener().onAdLoadResponse(true, "");
            }

            debugLog("isInterstitialAdLoaded");
        } else {
            // The ad unit id comes from string resources; the result arrives later on one of the
            // two callbacks below.
            InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial_ad_id), createAdRequest(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adLoaded = true;
                    // The ad is stored before the listener runs, because a listener that calls
                    // showInterstitialAd at once, as loadAndShowInterstitialAd does, would
                    // otherwise find no ad and show nothing.
                    getInstance().setInterstitialAd(interstitialAd);
                    if (getInstance().getListener() != null) {
                        getInstance().getListener().onAdLoadResponse(true, "");
                    }

                    debugLog("onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    adLoaded = false;
                    getInstance().setInterstitialAd(null);
                    if (getInstance().getListener() != null) {
                        getInstance().getListener().onAdLoadResponse(false, loadAdError.getMessage());
                    }

                    debugLog("onAdFailedToLoad");
                }
            });
        }
    }

    /**
     * Function: showInterstitialAd
     */
    public static void showInterstitialAd(final IAdHelper listener, final Activity activity) {
        // Without a held ad this returns silently: the listener slot keeps its old value and the
        // given listener gets no callback.
        if (getInstance().isInterstitialAdLoaded()) {
            getInstance().setListener(listener);
            // The shared callback is attached before show so that dismissal and show failure clear
            // the ad and reach the listener.
            getInstance().getInterstitialAd().setFullScreenContentCallback(getInstance().getFullScreenContentCallback());
            getInstance().getInterstitialAd().show(activity);
        }
    }

    /**
     * Function: isInterstitialAdLoaded
     */
    private boolean isInterstitialAdLoaded() {
        return getInterstitialAd() != null;
    }

    /**
     * Function: getFullScreenContentCallback
     */
    private FullScreenContentCallback getFullScreenContentCallback() {
        // Created once and reused for every ad; it reads the listener slot when an event fires,
        // not when it is built.
        if (fullScreenContentCallback == null) {
            fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();

                    debugLog("onAdClicked");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // The ad is dropped before notifying, so a listener that loads again from this
                    // callback starts a new request instead of getting back the ad just shown.
                    getInstance().setInterstitialAd(null);
                    if (getInstance().getListener() != null) {
                        getInstance().getListener().onAdShowResponse(true, "");
                    }

                    debugLog("onAdDismissedFullScreenContent");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    getInstance().setInterstitialAd(null);
                    if (getInstance().getListener() != null) {
                        getInstance().getListener().onAdShowResponse(false, adError.getMessage());
                    }

                    debugLog("onAdFailedToShowFullScreenContent");
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();

                    debugLog("onAdImpression");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                    debugLog("onAdShowedFullScreenContent");
                }
            };
        }

        return fullScreenContentCallback;
    }

    /**
     * Function: getInterstitialAd
     */
    private InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Function: setInterstitialAd
     */
    private void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Function: getListener
     */
    private IAdHelper getListener() {
        return listener;
    }

    /**
     * Function: setListener
     */
    private void setListener(IAdHelper listener) {
        this.listener = listener;
    }

    /**
     * Function: isAdloaded
     */
    public static boolean isAdloaded(){
        // Returns the static flag, which can differ from whether an ad is currently held.
        return adLoaded;
    }

    /**
     * Function: debugLog
     */
    public static void debugLog(String message) {
    }
}
