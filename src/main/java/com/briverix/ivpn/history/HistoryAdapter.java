/*
 * Shows each stored session as one row with its name, country, IP address, data used and start
 * time. The list is held by reference and can be swapped with setHistoryList; the adapter does not
 * redraw by itself after a swap.
 */
package com.briverix.ivpn.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.R;
import com.briverix.ivpn.features.helper.VPNHelper;
import com.briverix.ivpn.features.vpn.history.HistoryVPNModel;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private List<HistoryVPNModel> historyList;

    public HistoryAdapter(List<HistoryVPNModel> historyList) {
        this.historyList = historyList;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_item, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull HistoryAdapter.ViewHolder viewHolder, int position) {
        viewHolder.onBind(this.historyList.get(position));
    }

    public int getItemCount() {
        return this.historyList.size();
    }

    public void setHistoryList(List<HistoryVPNModel> historyList) {
        // Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards,
        // as HistoryActivity does.
        this.historyList = historyList;
    }

    public List<HistoryVPNModel> getHistoryList() {
        // Returns the list object itself, so changes to it also change what the adapter shows.
        return this.historyList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView txtCityName;
        private AppCompatTextView txtCountryName;
        private AppCompatTextView txtDataUsage;
        private AppCompatTextView txtDate;
        private AppCompatTextView txtIPAddress;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.txtCityName = view.findViewById(R.id.txt_city_name);
            this.txtCountryName = view.findViewById(R.id.txt_country_name);
            this.txtDataUsage = view.findViewById(R.id.txt_data_usage);
            this.txtIPAddress = view.findViewById(R.id.txt_ip_address);
            this.txtDate = view.findViewById(R.id.txt_date);
        }

        public void onBind(HistoryVPNModel historyVPNModel) {
            // The city label shows the session's name field.
            this.txtCityName.setText(historyVPNModel.getName());
            this.txtCountryName.setText(historyVPNModel.getCountry());
            this.txtIPAddress.setText(historyVPNModel.getIpAddress());
            // The KB total is turned into text by VPNHelper.convertKbDataToString.
            this.txtDataUsage.setText(VPNHelper.convertKbDataToString(historyVPNModel.getUsedKbData()));
            this.txtDate.setText(historyVPNModel.getStartTimeConverted());
        }
    }
}
