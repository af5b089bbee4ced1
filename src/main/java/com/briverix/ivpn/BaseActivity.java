package com.briverix.ivpn;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.briverix.ivpn.features.helper.LocaleHelper;

import java.util.Locale;

/**
 * Base of every screen: each one is created in the language saved in the settings.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.updateLocale(newBase));
    }

    /**
     * Lays the screen out in the direction of the current locale, after a language change.
     */
    public void updateLayoutDirection() {
        getWindow().getDecorView().setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }
}
