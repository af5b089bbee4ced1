/*
 * RecyclerView adapter for language rows: each row shows a code's language name written in the
 * selected language, with a marker and green color on the selected row. Clicks on other rows go to
 * the item click listener, while the selected row ignores clicks. Selection is matched by exact
 * string equality of codes.
 */
package com.briverix.ivpn.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverix.ivpn.R;

import java.util.List;
import java.util.Locale;

public class ChangeLanguageAdapter extends RecyclerView.Adapter<ChangeLanguageAdapter.ViewHolder> {
    /**
     * The list is used as given; its size is the row count.
     */
    private List<String> languageCodes;
    private String selectedLanguageCode;
    /**
     * Context used for row strings and colors, so rows follow this context's locale rather than
     * the parent view's.
     */
    private Context context;
    private OnItemClickListener itemClickListener;

    public ChangeLanguageAdapter(Context context, List<String> languageCodes, String selectedLanguageCode) {
        this.languageCodes = languageCodes;
        this.selectedLanguageCode = selectedLanguageCode;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.change_language_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String languageCode = languageCodes.get(position);
        
        // Requires a non-null selected code; matching is case-sensitive, so en and EN differ.
        boolean isSelected = selectedLanguageCode.equals(languageCode);
        
        holder.bindItem(context, languageCode, selectedLanguageCode, isSelected, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return languageCodes.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setSelectedLanguageCode(String languageCode) {
        selectedLanguageCode = languageCode;
    }

    public interface OnItemClickListener {
        void onItemClick(String languageCode);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView txtLanguageName;
        private final AppCompatTextView txtSelected;
        
        public ViewHolder(View itemView) {
            super(itemView);

            txtLanguageName = itemView.findViewById(R.id.txt_language);
            txtSelected = itemView.findViewById(R.id.txt_selected);
        }
        
        public void bindItem(Context context, String languageCode, String selectedLanguageCode, boolean isSelected, OnItemClickListener onItemClickListener) {
            // Locale does not validate the code; for an unrecognized one, getDisplayLanguage falls
            // back to the code itself.
            Locale locale = new Locale(languageCode);

            // Example: with code fr and selection en the row reads French; once the selection
            // becomes fr, it reads français.
            txtLanguageName.setText(locale.getDisplayLanguage(new Locale(selectedLanguageCode)));
            txtSelected.setText(context.getResources().getString(R.string.selected));
            txtSelected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            txtLanguageName.setTextColor(context.getResources().getColor(isSelected ? R.color.green : R.color.black_50));

            itemView.setOnClickListener(v -> {
                // Tapping the current language does nothing, and a missing listener is tolerated.
                if (!isSelected && onItemClickListener != null) {
                    onItemClickListener.onItemClick(languageCode);
                }
            });
        }
    }
}
