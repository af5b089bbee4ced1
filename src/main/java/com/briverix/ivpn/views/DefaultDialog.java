/*
 * Generic two-button confirmation dialog whose title, message and button labels are passed in,
 * plus preset variants for clearing history, reconnecting to a server and having no internet.
 * showDialog closes any dialog already tracked in a static field, creates a new one and shows it,
 * and onCreate fills each text view from the stored strings. Either button first dismisses the
 * tracked dialog and then reports the choice to the listener, so only one such dialog is open
 * through these methods at a time.
 */
package com.briverix.ivpn.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.UtilityHelper;
import com.briverix.ivpn.features.vpn.VPNModel;

public class DefaultDialog extends Dialog {

  /**
   * Any of these may be null; a null string leaves its view as the layout defines it, and for the
   * buttons also leaves no click handler attached.
   */
  private String title, description, negative, positive;
  private OnClickListener onClickListener;
  private static DefaultDialog instanceDialog;

  public interface OnClickListener {
    void onClickNegative();
    void onClickPositive();
  }

  public DefaultDialog(Context context, String description, String negative, OnClickListener onClickListener, String positive, String title){
    super(context);
    this.description = description;
    this.negative = negative;
    this.onClickListener = onClickListener;
    this.positive = positive;
    this.title = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.base_dialog_layout);
    setUp();
  }

  private void setUp() {
    setUpDescription();
    setUpNegativeButton();
    setUpPositiveButton();
    setUpTitle();
  }

  private void setUpDescription() {
    TextView descriptionTextView = findViewById(R.id.description_text_base_dialog);
    if(descriptionTextView != null && description != null) descriptionTextView.setText(description);
  }

  private void setUpNegativeButton() {
    TextView negativeTextView = findViewById(R.id.negative_button_base_dialog);
    if(negativeTextView != null && negative != null){
      negativeTextView.setText(negative);
      // Dismissal happens before the callback, so a listener that opens another dialog through
      // showDialog is not closed by this click.
      negativeTextView.setOnClickListener(v -> {
        dismissDialog();
        if(onClickListener != null) onClickListener.onClickNegative();
      });
    }
  }

  private void setUpPositiveButton() {
    TextView positiveTextView = findViewById(R.id.positive_button_base_dialog);
    if(positiveTextView != null && positive != null){
      positiveTextView.setText(positive);
      positiveTextView.setOnClickListener(v -> {
        dismissDialog();
        if(onClickListener != null) onClickListener.onClickPositive();
      });
    }
  }

  private void setUpTitle() {
    TextView titleTextView = findViewById(R.id.title_text_base_dialog);
    if(titleTextView != null && title != null) titleTextView.setText(title);
  }

  /**
   * Argument order is description, negative label, listener, positive label, title, and the preset
   * helpers below follow it; the window is restyled after show() because the dialog's content is
   * set up during that call.
   */
  public static void showDialog(Context context,String description,String negative, OnClickListener onClickListener,String positive, String title) {
    dismissDialog();
    instanceDialog = new DefaultDialog(context,description,negative,onClickListener,positive,title);
    instanceDialog.show();

    Window dialogWindow = instanceDialog.getWindow();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialogWindow.setDimAmount(0.5f);
    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public static void showDialogClearHistory(Context context, OnClickListener onClickListener) {
    showDialog(context,context.getString(R.string.clear_history_confirm),context.getString(R.string.cancel_button),onClickListener,context.getString(R.string.yes_button),context.getString(R.string.clear_history_title));
  }

  public static void showDialogReconnect(Context context,OnClickListener onClickListener,VPNModel vpnModel) {
    // The message is the reconnect prompt, a space, the model's full name and a question mark; the
    // title reuses the disconnected string.
    showDialog(context,context.getString(R.string.reconnect_confirm) + " " + vpnModel.createFullName() + "?" ,context.getString(R.string.cancel_button),onClickListener,context.getString(R.string.yes_button),context.getString(R.string.disconnected));
  }

  public static void showDialogNoInternet(OnClickListener onClickListener, Activity activity) {
     // The passed listener is replaced here: its methods are never called, and it only decides
     // whether the negative button exits the app and the positive button opens settings, neither
     // of which happens when it is null.
     showDialog(activity,activity.getString(R.string.no_internet_description),activity.getString(R.string.exit_app), new OnClickListener() {
      @Override
      public void onClickNegative() {
        if(onClickListener != null) UtilityHelper.exitApp(activity);
      }
      @Override
      public void onClickPositive() {
        if(onClickListener != null) UtilityHelper.openSetting(activity);
      }
    }, activity.getString(R.string.go_to_settings), activity.getString(R.string.no_internet));
  }

  public static void dismissDialog() {
    if (instanceDialog != null && instanceDialog.isShowing()) instanceDialog.dismiss();
    instanceDialog = null;
  }

}
