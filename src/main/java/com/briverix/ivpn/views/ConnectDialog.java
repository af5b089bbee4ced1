/*
 * Non-cancellable progress dialog shown while a connection is starting or stopping, with its
 * colour, text and spinner drawable picked from a flag fixed at construction. A static field holds
 * the single dialog opened through showDialog, so opening a new one first closes the previous one,
 * and dismissDialog closes whatever is current.
 */
package com.briverix.ivpn.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.briverix.ivpn.R;

public class ConnectDialog extends Dialog {

  private final boolean isConnecting;
  /**
   * Only set by showDialog and cleared by dismissDialog; it keeps at most one dialog reachable
   * through these static methods.
   */
  private static ConnectDialog connectDialog;

  public ConnectDialog(Context context, boolean isConnecting){
    super(context);
    this.isConnecting = isConnecting;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    setContentView(R.layout.connect_dialog_layout);
    ProgressBar progressBar = findViewById(R.id.progress_circular);
    AppCompatTextView textView = findViewById(R.id.txt_status);
    // true gives the green connecting text and drawable, false the yellow disconnecting ones.
    if(isConnecting) {
      progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(getContext(),R.drawable.connecting_progress_drawable));
      textView.setText(getContext().getString(R.string.connecting));
      textView.setTextColor(ResourcesCompat.getColor(getContext().getResources(),R.color.green,null));
    }
    else {
      progressBar.setIndeterminateDrawable(AppCompatResources.getDrawable(getContext(),R.drawable.disconnecting_progress_drawable));
      textView.setText(getContext().getString(R.string.disconnecting));
      textView.setTextColor(ResourcesCompat.getColor(getContext().getResources(),R.color.yellow,null));
    }
  }

  public static void showDialog(Context context, boolean isConnecting) {
    dismissDialog();
    connectDialog = new ConnectDialog(context,isConnecting);
    connectDialog.show();

    // onCreate runs during the first show(), so the window is restyled after the content is set:
    // transparent background so the layout's own shape shows, half dim behind, full width and
    // content height.
    Window dialogWindow = connectDialog.getWindow();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialogWindow.setDimAmount(0.5f);
    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public static void dismissDialog() {
    if (connectDialog != null && connectDialog.isShowing()) connectDialog.dismiss();
    connectDialog = null;
  }
}
