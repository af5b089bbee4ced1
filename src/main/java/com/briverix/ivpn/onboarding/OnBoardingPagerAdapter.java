/*
 * Supplies the three onboarding slides by position and gives each a listener: the first two scroll
 * the pager to the following page with animation, and the last reports completion to the
 * activity's callback.
 */
package com.briverix.ivpn.onboarding;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class OnBoardingPagerAdapter extends FragmentStateAdapter {

    /**
     * Called once the last slide's button is tapped.
     */
    interface OnBoardingCompletedListener {
        void onCompleted();
    }

    private ViewPager2 viewPager;
    private OnBoardingCompletedListener onBoardingCompletedListener;

    public OnBoardingPagerAdapter(@NonNull FragmentActivity fragmentActivity, ViewPager2 viewPager, OnBoardingCompletedListener onBoardingCompletedListener) {
        super(fragmentActivity);

        this.viewPager = viewPager;
        this.onBoardingCompletedListener = onBoardingCompletedListener;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 or 1 falls to the final slide; with getItemCount of 3, only
        // position 2 does.
        if (position == 0) {
            return new AllowVPNConfigurationFragment(() -> viewPager.setCurrentItem(1, true));
        } else if (position == 1) {
            return new AllowNotificationFragment(() -> viewPager.setCurrentItem(2, true));
        } else {
            return new AccessAnyContentFragment(() -> onBoardingCompletedListener.onCompleted());
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
