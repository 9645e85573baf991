/*
 * RecyclerView adapter that shows version history entries as rows with a version name, a date and
 * a list of changes. Each holder looks up its three text views once. onBindViewHolder then fills
 * them from the item at that position, and the changes are rendered from HTML.
 */
package com.galnorix.vmp.ui.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnorix.vmp.R;
import com.galnorix.vmp.model.VersionHistoryItem;
import com.galnorix.vmp.utils.AppHelper;

import java.util.List;

public class VersionHistoryAdapter extends RecyclerView.Adapter<VersionHistoryAdapter.ViewHolder> {

    /**
     * Used as given and read by position, so changes to this list need a matching notify call
     * before they appear.
     */
    public List<VersionHistoryItem> items;

    public VersionHistoryAdapter(List<VersionHistoryItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VersionHistoryItem item = items.get(position);

        // The version goes into the R.id.title view, while the date and changes go into their own
        // views.
        holder.nameView.setText(item.getVersion());
        holder.dateView.setText(item.getDate());
        // The changes string is converted with AppHelper.fromHtml, so markup in it is shown as
        // formatted text rather than raw tags.
        holder.descriptionView.setText(AppHelper.fromHtml(item.getChanges()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the parent's context on each call, so this adapter needs no
        // Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version_history, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, descriptionView, dateView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.title);
            dateView = itemView.findViewById(R.id.date);
            descriptionView = itemView.findViewById(R.id.description);
        }
    }
}
