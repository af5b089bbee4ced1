/*
 * Shows a summary screen for the most recent VPN session. On creation it reads the latest history
 * record through VPNHelper and copies its country, duration, IP address, name and used data into
 * the layout's text views. It also sets up a rating bar that opens the app rating flow for high
 * scores. With no history record the views keep their layout defaults, and each field is skipped
 * when its view is missing from the layout.
 */
package com.briverix.ivpn.connected;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.UtilityHelper;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Class: ConnectReportActivity
 */
public class ConnectReportActivity extends BaseActivity {

    /**
     * Latest session record, read once in onCreate; null when no history exists, which makes setUp
     * do nothing.
     */
    private HistoryVPNModel historyLatest;

    /**
     * Function: onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connected_report);

        AppCompatImageButton btnBack = findViewById(R.id.btn_back);
        //Event: Click
        btnBack.setOnClickListener(v -> finish());

        // Loaded after setContentView and before setUp, because setUp reads this field and looks
        // up views in the inflated layout.
        historyLatest = VPNHelper.loadHistoryLatest(this);

        setUp();
    }

    /**
     * Function: setUp
     */
    private void setUp() {
        // With no record, every view keeps the text from the layout and the rating bar gets no
        // listener.
        if (historyLatest == null) {
            return;
        }

        //Method: Set Up Rating Bar
        setUpRatingBar(historyLatest);

        //Method: Set Up VPN Country Name
        setUpVPNCountryName(historyLatest);

        //Method: Set Up VPN Duration
        setUpVPNDuration(historyLatest);

        //Method: Set Up VPN IP Address
        setUpVPNIpAddress(historyLatest);

        //Method: Set Up VPN Location Name
        setUpVPNLocationName(historyLatest);

        //Method: Set Up VPN Used Data
        setUpVPNUsedData(historyLatest);
    }

    /**
     * Function: setUpRatingBar
     */
    private void setUpRatingBar(HistoryVPNModel historyLatest) {
        ScaleRatingBar scaleRatingBar = findViewById(R.id.rating_bar);
        if (scaleRatingBar != null) {
            // The rating is reset before the listener is attached, so this reset does not start
            // the rating flow.
            scaleRatingBar.setRating(0.0f);
            scaleRatingBar.setOnRatingChangeListener((baseRatingBar, rating, fromUser) -> {
                // Only four stars or more open the rating flow: 3.5 does nothing, while 4.0 or 5.0
                // calls rateApp; the check does not look at fromUser.
                if (rating >= 4.0f) {
                    UtilityHelper.rateApp(this);
                }
            });
        }
    }

    /**
     * Function: setUpVPNCountryName
     */
    private void setUpVPNCountryName(HistoryVPNModel historyLatest) {
        TextView txtCountryName = findViewById(R.id.txt_country_name);
        if (txtCountryName != null) {
            txtCountryName.setText(historyLatest.getCountry());
        }
    }

    /**
     * Function: setUpVPNDuration
     */
    private void setUpVPNDuration(HistoryVPNModel historyLatest) {
        TextView txtTime = findViewById(R.id.txt_time);
        if (txtTime != null) {
            txtTime.setText(historyLatest.getDuration());
        }
    }

    /**
     * Function: setUpVPNIpAddress
     */
    private void setUpVPNIpAddress(HistoryVPNModel historyLatest) {
        TextView txtIpAddress = findViewById(R.id.txt_ip_address);
        if (txtIpAddress != null) {
            txtIpAddress.setText(historyLatest.getIpAddress());
        }
    }

    /**
     * Function: setUpVPNLocationName
     */
    private void setUpVPNLocationName(HistoryVPNModel historyLatest) {
        TextView txtLocation = findViewById(R.id.txt_location);
        if (txtLocation != null) {
            txtLocation.setText(historyLatest.getName());
        }
    }

    /**
     * Function: setUpVPNUsedData
     */
    private void setUpVPNUsedData(HistoryVPNModel historyLatest) {
        TextView txtData = findViewById(R.id.txt_data);
        if (txtData != null) {
            // Used data is stored as a kilobyte count and turned into display text by VPNHelper
            // before it is shown.
            txtData.setText(VPNHelper.convertKbDataToString(historyLatest.getUsedKbData()));
        }
    }
}
