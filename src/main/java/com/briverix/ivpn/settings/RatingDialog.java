/*
 * Modal rating dialog with a star bar, a message field and cancel and OK buttons that report
 * through OnResultListener. A static field holds at most one shown instance: showDialog dismisses
 * any previous one, creates and shows the new one, then gives its window a transparent background,
 * half dim and full width. Both buttons close the dialog through dismissDialog before calling the
 * listener.
 */
package com.briverix.ivpn.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.briverix.ivpn.R;
import com.willy.ratingbar.ScaleRatingBar;

public class RatingDialog extends Dialog {
    private OnResultListener onResultListener;
    /**
     * Only showDialog sets this, and dismissDialog clears it.
     */
    private static RatingDialog ratingDialog;

    public interface OnResultListener {
        void onCancel();

        void onOK(int rating, String message);
    }

    public RatingDialog(Context context, OnResultListener onResultListener) {
        super(context);

        this.onResultListener = onResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back and outside taps cannot close it, so the ways out are the two buttons or
        // dismissDialog.
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        setContentView(R.layout.rating_dialog_layout);

        final AppCompatTextView btnCancel = findViewById(R.id.btn_cancel);

        final AppCompatTextView btnYes = findViewById(R.id.btn_yes);

        final ScaleRatingBar ratingBar = findViewById(R.id.rating_bar);

        final AppCompatEditText edtMessage = findViewById(R.id.edt_rating_message);

        edtMessage.setText("");

        ratingBar.setRating(0f);

        btnCancel.setOnClickListener(v -> {
            dismissDialog();

            if (onResultListener != null) {
                onResultListener.onCancel();
            }
        });

        btnYes.setOnClickListener(v -> {
            dismissDialog();

            if (onResultListener != null) {
                String message = edtMessage.getText().toString();
                // The cast truncates, so a float rating such as 3.5 becomes 3.
                int rating = (int) ratingBar.getRating();

                onResultListener.onOK(rating, message);
            }
        });
    }

    public static void dismissDialog() {
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }

        // Cleared even if the dialog was not showing, so the static field does not outlive a
        // dismiss call.
        ratingDialog = null;
    }

    public static void showDialog(Context context, OnResultListener onResultListener) {
        dismissDialog();

        ratingDialog = new RatingDialog(context, onResultListener);

        ratingDialog.show();

        // Styled after show(), so onCreate has already run and set the content view.
        final Window window = ratingDialog.getWindow();

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        window.setDimAmount(0.5f);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
