/*
 * Shows the server list as a dialog; at most one dialog is kept, in a static field. showDialog
 * closes any earlier dialog, builds a new one and shows it, which runs onCreate to attach the
 * list. A row click closes the dialog and then reports the chosen model; cancelling also clears
 * the static field.
 */
package com.briverix.ivpn.features.vpn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.R;

import java.util.List;

public class VPNServerDialog extends Dialog {
    /**
     * The single open dialog, or null; only showDialog sets it and dismissDialog clears it.
     */
    private static VPNServerDialog vpnServerDialog = null;
    private VPNModel currentVPNModel;
    private OnVPNServerChangedListener vpnServerChangedListener;
    private VPNServerAdapter vpnServerAdapter;

    public interface OnVPNServerChangedListener {
        void onChanged(VPNModel model);
    }

    public VPNServerDialog(Context context, List<VPNModel> list, VPNModel model, OnVPNServerChangedListener onVPNServerChangedListener) {
        super(context);
        this.currentVPNModel = model;
        this.vpnServerChangedListener = onVPNServerChangedListener;
        this.vpnServerAdapter = new VPNServerAdapter(list, model);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.server_dialog_layout);
        RecyclerView recyclerView = findViewById(R.id.rcv_server_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set before setAdapter so that every row is bound with this listener.
        this.vpnServerAdapter.setOnItemClickListener(model -> {
            // With no change listener, a row click does nothing and the dialog stays open.
            if (VPNServerDialog.this.vpnServerChangedListener != null) {
                // Closed before the callback runs, so the callback may safely open a new dialog
                // without it being dismissed at once.
                VPNServerDialog.dismissDialog();
                VPNServerDialog.this.vpnServerChangedListener.onChanged(model);
            }
        });
        recyclerView.setAdapter(this.vpnServerAdapter);
        setOnCancelListener(dialogInterface -> dismissDialog());
    }

    public static void dismissDialog() {
        if (vpnServerDialog != null && vpnServerDialog.isShowing()) {
            vpnServerDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a stale reference never outlives this
        // call.
        vpnServerDialog = null;
    }

    public static void showDialog(Context context, List<VPNModel> list, VPNModel model, OnVPNServerChangedListener onVPNServerChangedListener) {
        // Closes any earlier dialog first, keeping at most one on screen.
        dismissDialog();
        vpnServerDialog = new VPNServerDialog(context, list, model, onVPNServerChangedListener);
        vpnServerDialog.show();
        // The window is adjusted after show(), when the dialog's content and window have been
        // created.
        Window window = vpnServerDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
        // Height is 70% of the screen height, truncated to whole pixels, e.g. 2000 px gives 1400
        // px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.7d));
    }
}
