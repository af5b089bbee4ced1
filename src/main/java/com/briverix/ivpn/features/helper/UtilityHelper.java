/*
 * Offers three one-shot actions for a screen: open the app's own store listing, close every screen
 * of the app's task, or open the system's wireless settings. The store action tries the store app
 * first and falls back to the store's web page.
 */
package com.briverix.ivpn.features.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Class: UtilityHelper
 */
public class UtilityHelper {

    /**
     * Function: rateApp
     */
    public static void rateApp(Activity activity) {
        // The listing is found by the running app's own package name, so the store page opened
        // always matches the installed app.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Function: exitApp
     */
    public static void exitApp(Activity activity) {
        // finishAffinity closes this activity and every activity below it with the same affinity,
        // not just the current screen.
        activity.finishAffinity();
    }

    /**
     * Function: openSetting
     */
    public static void openSetting(Activity activity) {
        // ACTION_WIRELESS_SETTINGS opens the system screen for the wireless connections.
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
