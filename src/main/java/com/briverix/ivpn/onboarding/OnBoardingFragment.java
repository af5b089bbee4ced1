/*
 * Shared onboarding slide: subclasses pass an icon, title, description and button text as resource
 * ids plus a listener, and onCreateView inflates one common layout and fills it. Subclasses call
 * super.onViewCreated and then wire btnAction, which exists only after onCreateView has run. The
 * listener field is protected so the activity can put it back on restored instances.
 */
package com.briverix.ivpn.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.briverix.ivpn.R;

public class OnBoardingFragment extends Fragment {
    /**
     * Null when the fragment was rebuilt through a no-argument constructor, until the activity
     * reassigns it.
     */
    protected OnBoardingListener onBoardingListener;
    protected AppCompatImageView imgIcon;
    protected AppCompatTextView txtTitle, txtDesc;
    protected AppCompatButton btnAction;

    /**
     * These ids are fixed per subclass, so recreated slides show the same content without saved
     * arguments.
     */
    private final int iconResourceId;
    private final int titleStringId;
    private final int descStringId;
    private final int actionStringId;

    public OnBoardingFragment(int iconResourceId, int titleStringId, int descStringId, int actionStringId, OnBoardingListener onBoardingListener) {
        this.iconResourceId = iconResourceId;
        this.titleStringId = titleStringId;
        this.descStringId = descStringId;
        this.actionStringId = actionStringId;
        this.onBoardingListener = onBoardingListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.onboarding_slide_layout, container, false);

        imgIcon = view.findViewById(R.id.img_icon);
        txtTitle = view.findViewById(R.id.txt_title);
        txtDesc = view.findViewById(R.id.txt_desc);
        btnAction = view.findViewById(R.id.btn_action);

        imgIcon.setImageDrawable(AppCompatResources.getDrawable(getContext(), iconResourceId));
        txtTitle.setText(titleStringId);
        txtDesc.setText(descStringId);
        btnAction.setText(actionStringId);

        return view;
    }
}
