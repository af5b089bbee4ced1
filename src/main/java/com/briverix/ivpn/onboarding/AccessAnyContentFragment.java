/*
 * Final onboarding slide: the base class draws its icon, texts and button, and the button only
 * hands control to the listener it was given.
 */
package com.briverix.ivpn.onboarding;

import android.os.Bundle;
import android.view.View;

import com.briverix.ivpn.R;

public class AccessAnyContentFragment extends OnBoardingFragment {

    /**
     * Used by the fragment manager to restore the slide; OnBoardingActivity gives it its listener
     * again.
     */
    public AccessAnyContentFragment() {
        this(null);
    }

    public AccessAnyContentFragment(OnBoardingListener onBoardingListener) {
        super(R.drawable.access_any_content, R.string.access_anny_content_title, R.string.access_anny_content_desc, R.string.connect_now, onBoardingListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For this slide the adapter's listener ends onboarding, so the tap leads to the home
        // screen instead of another page.
        btnAction.setOnClickListener(v -> onBoardingListener.next());
    }
}
