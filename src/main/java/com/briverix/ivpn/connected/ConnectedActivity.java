/*
 * Shows the connected layout and closes itself when its OK button is pressed, returning to the
 * screen below it in the back stack.
 */
package com.briverix.ivpn.connected;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;

import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.R;

/**
 * Class: ConnectedActivity
 */
public class ConnectedActivity extends BaseActivity {

    /**
     * Function: onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connected);

        AppCompatButton btnOK = findViewById(R.id.btn_ok);
        //Event: Click
        btnOK.setOnClickListener(v -> finish());
    }
}
