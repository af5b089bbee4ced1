/*
 * Settings screen with a back button and options for language, history, rating and version. A
 * rating of four or five from the dialog calls UtilityHelper.rateApp; a lower rating or cancel
 * does nothing. The version row shows the installed package's versionName, or the empty-string
 * resource when the package lookup fails.
 */
package com.briverix.ivpn.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageButton;

import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.UtilityHelper;
import com.briverix.ivpn.history.HistoryActivity;
import com.briverix.ivpn.views.SettingOption;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        AppCompatImageButton btnBack = findViewById(R.id.btn_back);

        btnBack.setOnClickListener(v -> finish());

        SettingOption btnChangeLanguage = findViewById(R.id.btn_change_language);

        btnChangeLanguage.setOnClickListener(v -> {
            startActivity(new Intent(this, ChangeLanguageActivity.class));
        });

        SettingOption btnHistory = findViewById(R.id.btn_history);

        btnHistory.setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)));

        SettingOption btnRateUs = findViewById(R.id.btn_rate_us);

        btnRateUs.setOnClickListener(v -> {
            RatingDialog.showDialog(this, new RatingDialog.OnResultListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOK(int rating, String message) {
                    // Integer ratings of 4 or more count as positive; with the truncation in
                    // RatingDialog a 3.9 star value becomes 3 and does not qualify.
                    if (rating >= 4) {
                        UtilityHelper.rateApp(SettingActivity.this);
                    }
                }
            });
        });

        SettingOption btnVersion = findViewById(R.id.btn_version);

        // The caught exception is checked, so the call must sit in try even for this app's own
        // package.
        try {
            // getPackageInfo with flags 0 fetches only basic info, which includes versionName.
            btnVersion.setTrailingText(SettingActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            btnVersion.setTrailingText(getString(R.string.empty_string));

            e.printStackTrace();
        }

        btnVersion.setOnClickListener(v -> {
        });
    }

    @Override
    protected void onDestroy() {
        // A rating dialog still showing goes with this screen, so the static field does not keep it.
        RatingDialog.dismissDialog();
        super.onDestroy();
    }
}
