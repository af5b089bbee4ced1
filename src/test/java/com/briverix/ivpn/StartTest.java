/*
 * Checks under Robolectric where the splash screen sends the user. On a first launch it starts
 * onboarding and finishes itself; once the onboarding flag is cleared, it starts Home. With no
 * active network it shows a dialog whose negative button finishes the splash and whose positive
 * button opens the wireless settings. Each test reuses the application context, so a preference or
 * network state it sets holds for every splash it creates afterwards.
 */
package com.briverix.ivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.briverix.ivpn.onboarding.OnBoardingActivity;
import com.briverix.ivpn.settings.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartOpensOnboardingAndLaterStartsOpenHome() {
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // The second splash reads the same preferences as the first, so without clearing this flag
        // it would route to onboarding again.
        PreferenceUtils.setOnBoardingFlag(context, false);
        SplashActivity later = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheDialogExitsOrOpensSettings() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash is made to see no connection, so it shows the
        // no_internet dialog instead of routing.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        SplashActivity exiting = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.no_internet), ((TextView) dialog.findViewById(R.id.title_text_base_dialog)).getText().toString());
        // The dialog alone does not finish the splash; only the button click below does.
        assertFalse(exiting.isFinishing());
        dialog.findViewById(R.id.negative_button_base_dialog).performClick();
        assertTrue(exiting.isFinishing());
        // Exiting through the negative button starts no other activity.
        assertEquals(null, shadowOf(exiting).getNextStartedActivity());

        // The network is still null, so this second splash shows its own dialog, and
        // getLatestDialog now returns that one.
        Activity settings = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button_base_dialog).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, opened.getAction());
    }
}
