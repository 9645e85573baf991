/*
 * Binds groups to list rows. Each row shows a title with an optional badge, a subtitle made of the
 * description and a pluralized count, and an icon loaded through Glide with a placeholder
 * fallback. Two lists are kept: items, the caller's list, and filteredItems, from which rows are
 * counted and bound; both are the same instance until a filter publishes a result. Each getFilter
 * call builds a new Filter that matches titles by case-insensitive substring and publishes its
 * matches into filteredItems. A row click looks up the group in filteredItems at the holder's
 * position and passes it to the listener.
 */
package com.galnorix.vmp.ui.fragment.group.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Group;
import com.galnorix.vmp.ui.fragment.BaseContentClickListener;
import com.galnorix.vmp.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.ViewHolder> implements Filterable {

    public RequestOptions requestOptions;
    public Drawable placeholderDrawable;
    public Drawable badgeDrawable;
    public RequestManager glide;
    public String[] typeNames;

    public List<Group> items;
    public List<Group> filteredItems;

    public LayoutInflater inflater;
    public OnGroupClickListener clickListener;

    public GroupListAdapter(Context context, List<Group> items, OnGroupClickListener clickListener) {
        this.items = items;
        // Same reference as items at first, so in-place changes to the caller's list appear after
        // a notify without any filtering.
        this.filteredItems = items;
        this.clickListener = clickListener;

        inflater = LayoutInflater.from(context);

        placeholderDrawable = AppCompatResources.getDrawable(context, R.drawable.placeholder_community);
        badgeDrawable = AppCompatResources.getDrawable(context, R.drawable.badge_available);
        glide = Glide.with(context);
        // The placeholder covers both images still loading and failed loads.
        requestOptions = new RequestOptions()
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable);

        // Word forms passed with each group's count to AppHelper.pluralize when binding.
        typeNames = context.getResources().getStringArray(R.array.group_count);
    }

    @NonNull
    @Override
    public GroupListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_group, parent, false);
        return new GroupListAdapter.ViewHolder(rootView);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // getFilter runs on the main thread for each query, so this copy is taken there.
            private final List<Group> source = new ArrayList<>(items);

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // performFiltering runs on the Filter's worker thread, so the non-empty case scans
                // the source snapshot.
                String query = constraint.toString();
                List<Group> result;
                if (query.isEmpty()) {
                    // An empty query returns the live items list itself, so filteredItems again
                    // becomes the same instance as items.
                    result = items;
                } else {
                    List<Group> filteredList = new ArrayList<>();
                    for (Group group : source) {
                        // Both sides are lowercased, so the query "rock" matches the title
                        // "Classic ROCK".
                        if (group.getTitle().toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(group);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Assigned only here, so the displayed list is the one from the latest
                // published result.
                filteredItems = (List<Group>) results.values;
                // The whole list may have changed, so every row is rebound.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull GroupListAdapter.ViewHolder holder, int position) {

        Group group = filteredItems.get(position);

        holder.titleView.setText(group.getTitle());

        // For the description "Music" this yields "Music • " followed by the pluralized count.
        String subtitle = String.format("%1$s \u2022 %2$s",
                group.getDescription(),
                AppHelper.pluralize(group.getCount(), typeNames));

        holder.subtitleView.setText(subtitle);
        // The badge is set or cleared on every bind because holders are reused; without the else
        // branch a recycled row could keep an earlier badge.
        if (group.isEnabled()) {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeDrawable, null);
        } else {
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // An empty URL skips Glide and shows the placeholder directly.
        if (group.getUrl().equals("")) {
            holder.iconView.setImageDrawable(placeholderDrawable);
        } else {
            glide
                    .load(group.getUrl())
                    .apply(requestOptions)
                    .into(holder.iconView);
        }
    }

    @Override
    public int getItemCount() {
        // Counted from filteredItems, the same list onBindViewHolder reads.
        return filteredItems.size();
    }

    public interface OnGroupClickListener extends BaseContentClickListener {
        void onGroupClick(Group group);
    }

    /**
     * Inner rather than static, so clicks can reach the adapter's clickListener and filteredItems.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;

        public ViewHolder(View rootView) {
            super(rootView);

            titleView = rootView.findViewById(R.id.item_group_title);
            subtitleView = rootView.findViewById(R.id.item_group_subtitle);
            iconView = rootView.findViewById(R.id.item_group_icon);

            rootView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION comes back when the holder was removed or its position is still pending;
            // the tap is ignored in that case.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            clickListener.onGroupClick(filteredItems.get(position));
        }
    }
}
