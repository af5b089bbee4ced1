/*
 * Sets process-wide state before any screen: forces the light theme with MODE_NIGHT_NO and
 * initializes the default FirebaseApp.
 */
package com.briverix.ivpn;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        //###############################
        // init Firebase.

        FirebaseApp.initializeApp(this);
    }

}
