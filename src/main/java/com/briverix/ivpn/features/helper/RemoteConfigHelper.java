package com.briverix.ivpn.features.helper;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Class: RemoteConfigHelper
 */
public class RemoteConfigHelper {
    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile RemoteConfigHelper instance;
/**
 * Initializes a new instance of the RemoteConfigHelper.
 */ 
    private RemoteConfigHelper() {
    }

    /**
     * Function: getInstance
     */
    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigHelper.class) {
                if (instance == null) {
                    instance = new RemoteConfigHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Function: fetchAndActivate
     */
    public static void fetchAndActivate(final Activity activity, final IRemoteConfigHelper helper) {
        // Requires initialize to have run first; before that the config field is null and this
        // call throws.
        // Bound to the activity, so the listener is dropped when the activity stops and no
        // response arrives.
        getInstance().getFirebaseRemoteConfig().fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.isSuccessful()) {
                // A successful task calls back with true even when no new values were activated.
                activity.runOnUiThread(() -> helper.onFetchResponse(true, ""));
            } else {
                Exception exception = task.getException();
                if (exception != null) {
                    String message = exception.getLocalizedMessage();
                    if (message != null) {
                        // The message is non-null here; null or absent exceptions fall back to
                        // "Unknown error".
                        activity.runOnUiThread(() -> helper.onFetchResponse(false, message));
                    } else {
                        activity.runOnUiThread(() -> helper.onFetchResponse(false, "Unknown error"));
                    }
                } else {
                    activity.runOnUiThread(() -> helper.onFetchResponse(false, "Unknown error"));
                }

                debugLog("Fetch failed");
            }
        });
    }

    /**
     * Function: fetchString
     */
    public static String fetchString(String key) {
        // Reads the activated values, or defaults when none are set; requires initialize to have
        // run.
        return getInstance().getFirebaseRemoteConfig().getString(key);
    }

    /**
     * Function: initialize
     */
    public static void initialize(final Activity activity) {
        // Initialize Firebase Remote Config
        getInstance().setFirebaseRemoteConfig(FirebaseRemoteConfig.getInstance());

        // Define Remote Config Settings
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600) // Fetch every hour
                .build();
        // Applied asynchronously; a fetch issued right after may still use the previous settings.
        getInstance().getFirebaseRemoteConfig().setConfigSettingsAsync(configSettings);
    }

    /**
     * Function: getFirebaseRemoteConfig
     */
    private FirebaseRemoteConfig getFirebaseRemoteConfig() {
        return firebaseRemoteConfig;
    }

    /**
     * Function: setFirebaseRemoteConfig
     */
    private void setFirebaseRemoteConfig(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    /**
     * Function: debugLog
     */
    public static void debugLog(String message) {
    }
}
