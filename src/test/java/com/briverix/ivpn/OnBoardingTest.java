/*
 * Walks through onboarding by pressing its buttons by their shown text. It covers the case where
 * VPN permission is already held and the case where the consent screen is answered either way.
 * Finishing opens Home and clears the onboarding flag, which SplashActivity reads to choose Home
 * over onboarding from then on.
 */
package com.briverix.ivpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.briverix.ivpn.onboarding.OnBoardingActivity;
import com.briverix.ivpn.settings.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    /** The VPN permission is already granted. */
    @Test
    public void threeSlidesEndOnHomeForGood() throws Exception {
        // A null prepare result means permission is already held, so Allow moves on without a
        // consent screen.
        ShadowVpnService.setPrepareResult(null);
        ActivityController<OnBoardingActivity> controller = Robolectric.buildActivity(OnBoardingActivity.class).setup();
        pressAction(controller.get(), R.string.allow_vpn);
        // The page change is waited for, not checked at once.
        TestSupport.waitFor("second slide", () -> controller.get().<ViewPager2>findViewById(R.id.view_pager).getCurrentItem() == 1);

        // A rotation keeps the slide, and its button still works.
        OnBoardingActivity activity = controller.recreate().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        TestSupport.waitFor("second slide again", () -> pager.getCurrentItem() == 1);
        pressAction(activity, R.string.notify_me);
        TestSupport.waitFor("last slide", () -> pager.getCurrentItem() == 2);
        pressAction(activity, R.string.connect_now);

        // Connect now must start Home, close onboarding and clear the flag, in that order of
        // checks.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(PreferenceUtils.getOnBoardingFlag(activity));
    }

    @Test
    public void vpnPermissionDeniedOrGrantedMovesOn() throws Exception {
        Intent consent = new Intent("android.net.vpn.CONSENT");
        // A non-null prepare result means the consent screen must be shown and answered.
        ShadowVpnService.setPrepareResult(consent);
        // Cancelled comes first, then OK: both answers must move to the next slide.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            OnBoardingActivity activity = Robolectric.setupActivity(OnBoardingActivity.class);
            ViewPager2 pager = activity.findViewById(R.id.view_pager);
            pressAction(activity, R.string.allow_vpn);
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(consent.getAction(), asked.getAction());
            // The consent screen was started for a result, and the pager stays on the first slide
            // until an answer comes.
            assertEquals(0, pager.getCurrentItem());

            // Hands the answer back to the activity as a result for the request it started.
            shadowOf(activity).receiveResult(asked, result, null);
            TestSupport.waitFor("second slide", () -> pager.getCurrentItem() == 1);
        }
    }

    private static void pressAction(Activity activity, int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        // Only Buttons count, because the same text may also appear in a non-button view on the
        // slide.
        found.removeIf(view -> !(view instanceof Button));
        // Exactly one button must carry the label, so a missing or repeated label fails here and
        // not on a wrong click.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }
}
