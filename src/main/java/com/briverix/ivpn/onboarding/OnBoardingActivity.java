/*
 * Hosts the three onboarding slides in a ViewPager2 that cannot be swiped, so only slide buttons
 * move it forward. The adapter's completion callback stores false for the onboarding flag, opens
 * the home screen and finishes this activity. Activity results are passed to VPNHelper, which
 * answers the first slide. The tab strip serves only as a page indicator made of small fixed-width
 * tabs.
 */
package com.briverix.ivpn.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.HomeActivity;
import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.settings.PreferenceUtils;

public class OnBoardingActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for this activity go on to VPNHelper, which is how the first slide's prepare
        // request can complete.
        VPNHelper.handleOnActivityResult(requestCode, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_indicator);

        OnBoardingPagerAdapter pagerAdapter = new OnBoardingPagerAdapter(this, viewPager, () -> {
            // Stores false under the onboarding key, whose read defaults to true when nothing is
            // stored.
            PreferenceUtils.setOnBoardingFlag(this, false);
            startActivity(new Intent(OnBoardingActivity.this, HomeActivity.class));

            finish();
        });
        viewPager.setAdapter(pagerAdapter);

        // After a rotation the pager shows the slides that the fragment manager restored, which
        // come back without a listener; each takes the listener of this adapter's slide of its kind.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                OnBoardingFragment slide = (OnBoardingFragment) pagerAdapter.createFragment(i);
                if (slide.getClass() == restored.getClass()) {
                    ((OnBoardingFragment) restored).onBoardingListener = slide.onBoardingListener;
                }
            }
        }

        // Swiping is off so a slide cannot be passed without its button; setCurrentItem from code
        // still works.
        viewPager.setUserInputEnabled(false);

        // The mediator only creates one tab per page to mirror the position; tabs get no text.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

        }).attach();

        // Design purpose Tab indicator.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < slidingTabStrip.getChildCount(); ++i) {
            View tab = slidingTabStrip.getChildAt(i);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();

            // Zero weight with a fixed width of 30 pixels and 10-pixel margins makes each tab a
            // small indicator instead of sharing the strip's width.
            layoutParams.weight = 0;

            layoutParams.setMarginEnd(10);

            layoutParams.setMarginStart(10);

            layoutParams.width = 30;

            tab.setLayoutParams(layoutParams);

            tab.requestLayout();
        }
    }
}
