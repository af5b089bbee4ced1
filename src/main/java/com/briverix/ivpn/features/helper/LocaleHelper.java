/*
 * Applies the language code saved in preferences to a context and makes it the process default
 * locale. It uses a configuration context on API 24 and later, and an in-place resource update on
 * older versions.
 */
package com.briverix.ivpn.features.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.briverix.ivpn.settings.PreferenceUtils;

import java.util.Locale;

/**
 * Class: LocaleHelper
 */
public class LocaleHelper {
    /**
     * Function: updateLocale
     */
    public static Context updateLocale(Context context) {
        String languageCode = PreferenceUtils.getLanguageCode(context);
        // The LocaleList and configuration-context path needs API 24 (N); older devices update the
        // existing resources instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResource(context, languageCode);
        } else {
            return updateResourcesLegacy(context, languageCode);
        }
    }

    /**
     * Function: updateResource
     */
    private static Context updateResource(Context context, String languageCode) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        // Layout direction follows the new locale, so a right-to-left language also mirrors
        // layouts.
        configuration.setLayoutDirection(configuration.locale);

        LocaleList.setDefault(new LocaleList(locale));

        // Resources looked up through the returned context use the chosen locale.
        return context.createConfigurationContext(configuration);
    }

    /**
     * Function: updateResourcesLegacy
     */
    @SuppressWarnings("deprecation")
    private static Context updateResourcesLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(configuration.locale);
        // Older versions change the existing resources in place, so the same context is returned.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }
}
