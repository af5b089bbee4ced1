/*
 * Feeds a list of VPNModel servers to a RecyclerView, one row per model, showing the flag, the
 * "name, country" label and a marker on the row equal to the selected model. Row clicks are passed
 * to an optional listener with the clicked model. The selected model is fixed when the adapter is
 * built; nothing here moves the marker after a click.
 */
package com.briverix.ivpn.features.vpn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briverix.ivpn.R;

import java.util.List;

public class VPNServerAdapter extends RecyclerView.Adapter<VPNServerAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with each row through VPNModel.equals; may be null, in which case no row is marked.
     */
    private VPNModel selectedModel;
    private List<VPNModel> vpnModelList;

    public interface OnItemClickListener {
        void onClick(VPNModel model);
    }

    public VPNServerAdapter(List<VPNModel> list, VPNModel model) {
        this.vpnModelList = list;
        this.selectedModel = model;
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.server_item, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull VPNServerAdapter.ViewHolder viewHolder, int position) {
        VPNModel model = this.vpnModelList.get(position);
        // The listener is handed to each row at bind time, so a listener set after rows are bound
        // reaches those rows only once they are bound again.
        viewHolder.onBind(model, model.equals(this.selectedModel), this.onItemClickListener);
    }

    public int getItemCount() {
        return this.vpnModelList.size();
    }

    /**
     * Should be set before the adapter is attached to its RecyclerView so that every row is bound
     * with it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView imgCountryFlag;
        private final AppCompatTextView txtSelected;
        private final AppCompatTextView txtServerName;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.imgCountryFlag = view.findViewById(R.id.img_country_flag);
            this.txtServerName = view.findViewById(R.id.txt_server_name);
            this.txtSelected = view.findViewById(R.id.txt_selected);
        }

        void onBind(VPNModel model, boolean selected, OnItemClickListener onItemClickListener) {
            // Loads the flag image from the model's URL asynchronously; because rows are recycled,
            // each bind starts a new load into the same image view.
            Glide.with(this.itemView.getContext()).load(model.flagUrl).into(this.imgCountryFlag);
            this.txtServerName.setText(createServerName(model));
            // GONE rather than INVISIBLE, so unselected rows leave no empty space where the marker
            // would be.
            this.txtSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            this.itemView.setOnClickListener(view -> {
                // Null is checked when clicked, so rows bound without a listener do nothing when
                // tapped.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(model);
                }
            });
        }

        private String createServerName(VPNModel model) {
            return model.createFullName();
        }
    }
}
