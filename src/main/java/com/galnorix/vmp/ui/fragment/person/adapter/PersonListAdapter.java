/*
 * RecyclerView adapter for people with a case-insensitive name filter. It keeps allItems, the full
 * list that setItems refills in place. It also keeps visibleItems, the list actually bound and
 * counted; this starts as the same object and is reassigned by each filter result. Every row uses
 * the one layout chosen by itemType. Avatars load through Glide with one shared placeholder for
 * loading, failure and empty URLs, and a tap reports the person at that position in visibleItems.
 */
package com.galnorix.vmp.ui.fragment.person.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.galnorix.vmp.R;
import com.galnorix.vmp.model.Person;
import com.galnorix.vmp.ui.fragment.BaseContentClickListener;

import java.util.ArrayList;
import java.util.List;

public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.ViewHolder> implements Filterable {

    @NonNull
    public Context context;
    public ItemType itemType;
    public PersonClickListener clickListener;

    @NonNull
    public List<Person> allItems = new ArrayList<>();
    /**
     * Until the first filter result, this is the same list object as allItems, so setItems changes
     * show up here directly.
     */
    @NonNull
    public List<Person> visibleItems = allItems;

    public Drawable placeholder;
    public RequestManager imageLoader;
    public RequestOptions requestOptions;

    public PersonListAdapter(@NonNull Context context, ItemType itemType, PersonClickListener clickListener) {
        this.context = context;
        this.itemType = itemType;
        this.clickListener = clickListener;

        // The same drawable is used for empty URLs and as Glide's placeholder and error image.
        placeholder = AppCompatResources.getDrawable(context, R.drawable.placeholder_person);
        imageLoader = Glide.with(context);
        requestOptions = new RequestOptions()
            .placeholder(placeholder)
            .error(placeholder);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on the adapter-wide itemType; viewType plays no part.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(itemType), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Person person = visibleItems.get(position);
        holder.title.setText(person.getName());

        // Clearing first cancels any request still targeting this recycled holder, so an old image
        // cannot land after the placeholder is set.
        if (person.getPhotoUrl().equals("")) {
            imageLoader.clear(holder.avatar);
            holder.avatar.setImageDrawable(placeholder);
        } else {
            // Cancels the recycled view's previous request before starting a new load for this
            // person.
            imageLoader.clear(holder.avatar);
            Glide.with(context)
                .load(person.getPhotoUrl())
                .apply(requestOptions)
                .into(holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * Clearing and refilling allItems keeps the caller's list separate from the adapter's own
     * list.
     */
    public void setItems(@NonNull List<Person> persons) {
        allItems.clear();
        allItems.addAll(persons);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // getFilter runs on the main thread for each query, so this copy is taken there.
            private final List<Person> source = new ArrayList<>(allItems);

            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String request = charSequence.toString();
                List<Person> result;

                // An empty query returns the live allItems rather than the snapshot, so
                // visibleItems aliases allItems again afterwards.
                if (request.isEmpty()) {
                    result = allItems;
                } else {
                    List<Person> filteredList = new ArrayList<>();
                    // Matching is a lowercase substring test, so the query "an" matches both
                    // "Anna" and "Ivan".
                    for (Person person : source)
                        if (person.getName().toLowerCase().contains(request.toLowerCase()))
                            filteredList.add(person);

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls publishResults on the main thread, so swapping the list and
                // notifying here stays on the UI thread.
                visibleItems = (List<Person>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @LayoutRes
    public final int getLayoutRes(ItemType itemType) {
        switch (itemType) {
            case HORIZONTAL:
                return R.layout.item_person_horizontal;
            case VERTICAL:
                return R.layout.item_person_vertical;
            default:
                // Both ItemType constants return above, so the current enum never reaches this
                // branch.
                throw new IllegalStateException("Unknown view type");
        }
    }

    public enum ItemType {
        HORIZONTAL,

        VERTICAL
    }

    public interface PersonClickListener extends BaseContentClickListener {

        void onPersonClick(Person person);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView avatar;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.person_title);
            avatar = itemView.findViewById(R.id.person_avatar);
            // The avatar is clipped to its background's outline, so the image takes the shape of
            // the background drawable.
            avatar.setClipToOutline(true);
            avatar.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // A holder that is being removed, or whose data changed before the next layout,
            // reports NO_POSITION, and that tap is ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            // The lookup uses visibleItems, so a position in a filtered list maps to the person
            // actually shown.
            clickListener.onPersonClick(visibleItems.get(position));
        }
    }
}
