/*
 * Second onboarding slide: the base class draws its notification icon, texts and button, and a tap
 * only calls the listener, which the adapter points at the third page.
 */
package com.briverix.ivpn.onboarding;

import android.os.Bundle;
import android.view.View;

import com.briverix.ivpn.R;

public class AllowNotificationFragment extends OnBoardingFragment {

    /**
     * Used by the fragment manager to restore the slide; OnBoardingActivity gives it its listener
     * again.
     */
    public AllowNotificationFragment() {
        this(null);
    }

    public AllowNotificationFragment(OnBoardingListener onBoardingListener) {
        super(R.drawable.allow_notification, R.string.allow_notification_title, R.string.allow_notification_desc, R.string.notify_me, onBoardingListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No permission is requested here; the tap just advances the pager.
        btnAction.setOnClickListener(v -> onBoardingListener.next());
    }
}
