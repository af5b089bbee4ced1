/*
 * Lists the app's language codes from a resource array and marks the stored one. Picking another
 * saves it, gets a context from LocaleHelper, updates layout direction, then rebuilds the list and
 * title from that context so they show the new language without restarting the activity.
 */
package com.briverix.ivpn.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.LocaleHelper;

import java.util.Arrays;
import java.util.List;

public class ChangeLanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_language);

        AppCompatImageButton btnBack = findViewById(R.id.btn_back);

        btnBack.setOnClickListener(v -> finish());

        setUpRecyclerView(this);
    }

    private void setUpRecyclerView(Context context) {
        // The current code defaults to en when none is stored.
        String currentLanguageCode = PreferenceUtils.getLanguageCode(ChangeLanguageActivity.this);
        String[] languageCodes = getResources().getStringArray(R.array.language_codes);
        List<String> codes = Arrays.asList(languageCodes);

        ChangeLanguageAdapter changeLanguageAdapter = new ChangeLanguageAdapter(context, codes, currentLanguageCode);
        changeLanguageAdapter.setItemClickListener(languageCode -> {
            PreferenceUtils.setLanguageCode(ChangeLanguageActivity.this, languageCode);

            // The returned context is what the list and title are read from next.
            Context ctx = LocaleHelper.updateLocale(ChangeLanguageActivity.this);

            updateLayoutDirection();
            // Calling itself builds a new adapter and sets it on the same RecyclerView, so the old
            // adapter with the old selection is replaced.
            setUpRecyclerView(ctx);
            setUpTitle(ctx.getResources().getString(R.string.change_language_title));
        });

        RecyclerView rcLanguages = findViewById(R.id.rc_language);

        rcLanguages.setLayoutManager(new LinearLayoutManager(ChangeLanguageActivity.this));

        rcLanguages.setAdapter(changeLanguageAdapter);
    }

    private void setUpTitle(String title) {
        AppCompatTextView txtTitle = findViewById(R.id.txt_title);

        txtTitle.setText(title);
    }
}
