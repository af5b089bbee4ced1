/*
 * First onboarding slide: its button asks VPNHelper to prepare the VPN with this fragment as the
 * callback, and either outcome, granted or denied, moves the pager on through the listener. The
 * connect and status callbacks belong to IVPNHelper but do nothing here.
 */
package com.briverix.ivpn.onboarding;

import android.os.Bundle;
import android.view.View;

import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.IVPNHelper;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.VPNModel;

public class AllowVPNConfigurationFragment extends OnBoardingFragment implements IVPNHelper {

    /**
     * Used by the fragment manager to restore the slide; OnBoardingActivity gives it its listener
     * again.
     */
    public AllowVPNConfigurationFragment() {
        this(null);
    }

    public AllowVPNConfigurationFragment(OnBoardingListener onBoardingListener) {
        super(R.drawable.allow_vpn, R.string.allow_vpn_configuration_title, R.string.allow_vpn_configuration_desc, R.string.allow_vpn, onBoardingListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnAction.setOnClickListener(v -> {
            // The helper needs a host activity; before attach or after detach getActivity() is
            // null and the tap is ignored.
            if (getActivity() != null) {
                VPNHelper.prepare(this, getActivity());
            }
        });
    }

    @Override
    public void onVPNPrepared() {
        onBoardingListener.next();
    }

    /**
     * Denial still advances, so onboarding does not stall on this slide.
     */
    @Override
    public void onVPNDenied() {
        onBoardingListener.next();
    }

    @Override
    public void onVPNConnect(boolean autoAttempt, String message, String status, boolean isReconnect, VPNModel vpnModel) {
        // Not implement
    }

    @Override
    public void onVPNStatusChanged(double uploadSpeedKbs, double downloadSpeedKbs, String duration, String status) {
        // Not implement
    }
}
