package com.briverix.ivpn;

import android.content.Intent;
import android.os.Bundle;

import com.briverix.ivpn.features.helper.NetworkHelper;
import com.briverix.ivpn.onboarding.OnBoardingActivity;
import com.briverix.ivpn.settings.PreferenceUtils;
import com.briverix.ivpn.views.DefaultDialog;

/**
 * Launcher: opens onboarding until it has been completed and Home after that; without a network it
 * only shows the no-internet dialog.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        if (!NetworkHelper.checkNetworkAvailable(this)) {
            // The dialog's own buttons close the app or open the settings; the listener only
            // enables them.
            DefaultDialog.showDialogNoInternet(new DefaultDialog.OnClickListener() {
                @Override
                public void onClickNegative() {
                }

                @Override
                public void onClickPositive() {
                }
            }, this);
            return;
        }

        boolean showOnBoarding = PreferenceUtils.getOnBoardingFlag(this);
        startActivity(new Intent(this, showOnBoarding ? OnBoardingActivity.class : HomeActivity.class));
        finish();
    }
}
