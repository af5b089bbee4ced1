/*
 * Settings row built from a fixed layout with a leading icon, a title and, at the end, either an
 * icon or a text value, all configured from layout attributes. The constructor reads the
 * attributes once and recycles them; setTrailingText lets callers change the text value
 * afterwards.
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

public class SettingOption extends FrameLayout {

    private AppCompatTextView txtTitle;
    private AppCompatTextView txtTrailingText;
    private AppCompatImageView imgLeadingIcon;
    private AppCompatImageView imgTrailingIcon;

    public SettingOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingOption, 0, 0);
        View view = View.inflate(context, R.layout.setting_option_layout, this);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);

        imgLeadingIcon = view.findViewById(R.id.img_leading_icon);
        txtTitle = view.findViewById(R.id.txt_title);
        imgTrailingIcon = view.findViewById(R.id.img_trailing_icon);
        txtTrailingText = view.findViewById(R.id.txt_trailing_text);

        try{
            // A missing title or leadingIcon attribute yields null, which clears the text or
            // image.
            txtTitle.setText(typedArray.getString(R.styleable.SettingOption_title));
            imgLeadingIcon.setImageDrawable(typedArray.getDrawable(R.styleable.SettingOption_leadingIcon));

            // The two trailing views are exclusive: hideTrailingIcon true shows the text and hides
            // the icon, while the default false shows the icon and hides the text, so any
            // trailingText is then set but not visible.
            boolean hideTrailingIcon = typedArray.getBoolean(R.styleable.SettingOption_hideTrailingIcon, false);
            imgTrailingIcon.setVisibility(hideTrailingIcon ? GONE : VISIBLE);
            txtTrailingText.setVisibility(hideTrailingIcon ? VISIBLE : GONE);
            setTrailingText(typedArray.getString(R.styleable.SettingOption_trailingText));

        }finally {
            typedArray.recycle();
        }
    }

    public void setTrailingText(String text){
        txtTrailingText.setText(text);
    }
}
