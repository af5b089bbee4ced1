/*
 * Custom power button that shows one of two looks, connected or not, chosen from a layout
 * attribute at inflation and changed later through setConnectStatus. The constructor inflates a
 * fixed child layout, finds the background frame, label and icon, then applies the initial state.
 * The flag it stores is what isConnected reports.
 */
package com.briverix.ivpn.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.briverix.ivpn.R;

public class ConnectButton extends FrameLayout {

  private AppCompatTextView txtLabel;
  private AppCompatImageView imgIcon;
  private FrameLayout buttonView;
  private boolean isConnected = false;

  public ConnectButton(Context context,AttributeSet attrs) {
    super(context, attrs);
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectButton, 0,0);
    // Inflating with this as root attaches the children and returns this view, so the borderless
    // ripple below is set on the button itself.
    View view = View.inflate(context, R.layout.connect_button_layout, this);
    TypedValue outValue = new TypedValue();
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
    view.setBackgroundResource(outValue.resourceId);

    buttonView = view.findViewById(R.id.fl_button_layout);
    txtLabel = view.findViewById(R.id.txt_action);
    imgIcon  = view.findViewById(R.id.img_icon);
    // The child views must be looked up before this point, because setConnectStatus writes to all
    // three; the attribute defaults to false, giving the not-connected look.
    try{
      isConnected = typedArray.getBoolean(R.styleable.ConnectButton_isConnected,false);
      setConnectStatus(isConnected);
    }finally {
      typedArray.recycle();
    }
  }

  public void setConnectStatus(boolean connected) {
    isConnected = connected;
    if (connected) {
      buttonView.setBackgroundResource(R.drawable.connect_button_connected_background);
      txtLabel.setTextColor(getResources().getColor(R.color.green));
      txtLabel.setText(R.string.stop_button);
      imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.green_power_icon,null));
    } else {
      buttonView.setBackgroundResource(R.drawable.connect_button_not_connect_background);
      txtLabel.setTextColor(getResources().getColor(R.color.yellow));
      txtLabel.setText(R.string.start_button);
      imgIcon.setImageDrawable(getResources().getDrawable(R.drawable.yellow_power_icon,null));

    }
  }

  public boolean isConnected() {
    return isConnected;
  }

}
