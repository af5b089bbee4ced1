/*
 * Thin wrapper over the app's default SharedPreferences, where each key is a string resource id
 * resolved through the given context. Package-level helpers read and write strings, integers and
 * booleans; the public methods cover the language code, defaulting to en, and the onboarding flag,
 * defaulting to true.
 */
package com.briverix.ivpn.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.briverix.ivpn.R;

public class PreferenceUtils {

    static void saveString(Context context, int keyId, String value) {
        SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value but no write error is reported.
        sharedPrefsEditor.putString(context.getString(keyId), value).apply();
    }

    static void saveInteger(Context context, int keyId, int value) {
        SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        sharedPrefsEditor.putInt(context.getString(keyId), value).apply();
    }

    static void saveBoolean(Context context, int keyId, boolean value) {
        SharedPreferences.Editor sharedPrefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        sharedPrefsEditor.putBoolean(context.getString(keyId), value).apply();
    }

    static int readInteger(Context context, int keyId, int defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // getInt throws ClassCastException if the key holds another type; the default is returned
        // only when the key is absent.
        return sharedPrefs.getInt(context.getString(keyId), defaultValue);
    }

    static boolean readBoolean(Context context, int keyId, boolean defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getBoolean(context.getString(keyId), defaultValue);
    }

    static String readString(Context context, int keyId, String defaultValue) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getString(context.getString(keyId), defaultValue);
    }

    public static String getLanguageCode(Context context) {
        return readString(context, R.string.current_language_setting, "en");
    }

    public static void setLanguageCode(Context context, String languageCode) {
        saveString(context, R.string.current_language_setting, languageCode);
    }

    /**
     * True means onboarding should be shown; with no stored value it reads true until
     * setOnBoardingFlag(false) is called.
     */
    public static boolean getOnBoardingFlag(Context context) {
        return readBoolean(context, R.string.display_onboarding_setting, true);
    }

    public static void setOnBoardingFlag(Context context, boolean isDisplay) {
        saveBoolean(context, R.string.display_onboarding_setting, isDisplay);
    }
}
