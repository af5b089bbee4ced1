/*
 * Screen listing past VPN sessions, newest first, read from storage through VPNHelper. When the
 * list is empty, the list and the clear button are hidden and an empty-state view is shown
 * instead. Clearing, after the user confirms in a dialog, wipes the stored history, reloads the
 * list into the adapter and refreshes the empty-state check.
 */
package com.briverix.ivpn.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.BaseActivity;
import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;
import com.briverix.ivpn.views.DefaultDialog;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseActivity {
    private AppCompatButton btnClearHistory;
    private LinearLayoutCompat emptyListView;
    private HistoryAdapter historyAdapter;
    private RecyclerView rvHistory;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());
        this.rvHistory = findViewById(R.id.rv_history);
        this.emptyListView = findViewById(R.id.empty_list_view);
        this.historyAdapter = new HistoryAdapter(loadHistoryData());
        // Must be looked up before checkEmptyView runs, since that method changes this button's
        // visibility.
        this.btnClearHistory = findViewById(R.id.btn_clear_history);
        this.rvHistory.setLayoutManager(new LinearLayoutManager(this));
        this.rvHistory.setAdapter(this.historyAdapter);
        // Runs after the adapter is created, because it reads the adapter's list to choose between
        // the list and the empty view.
        checkEmptyView();
        this.btnClearHistory.setOnClickListener(view -> DefaultDialog.showDialogClearHistory(this,
                new DefaultDialog.OnClickListener() {
            @Override
            public void onClickPositive() {
                VPNHelper.clearHistoryList(HistoryActivity.this);
                // Reloads from storage rather than only emptying the current list, so what is
                // shown is what is stored after clearing.
                HistoryActivity.this.historyAdapter.setHistoryList(HistoryActivity.this.loadHistoryData());
                // setHistoryList only swaps the list reference, so the adapter must be told to
                // redraw.
                HistoryActivity.this.historyAdapter.notifyDataSetChanged();
                // Hides the list and the clear button now that the history is empty.
                HistoryActivity.this.checkEmptyView();
            }

            @Override
            public void onClickNegative() {
            }
        }));
    }

    private void checkEmptyView() {
        // Uses the adapter's current list, so it must be called again after every change to that
        // list.
        if (this.historyAdapter.getHistoryList().isEmpty()) {
            this.rvHistory.setVisibility(View.GONE);
            this.emptyListView.setVisibility(View.VISIBLE);
            this.btnClearHistory.setVisibility(View.GONE);
            return;
        }
        this.rvHistory.setVisibility(View.VISIBLE);
        this.emptyListView.setVisibility(View.GONE);
        this.btnClearHistory.setVisibility(View.VISIBLE);
    }

    /** Returns the stored history, newest first. */
    private List<HistoryVPNModel> loadHistoryData() {
        List<HistoryVPNModel> historyList = VPNHelper.loadHistoryList(this);
        Collections.reverse(historyList);
        return historyList;
    }
}
