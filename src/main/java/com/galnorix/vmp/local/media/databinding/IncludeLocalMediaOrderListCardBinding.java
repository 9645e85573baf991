/*
 * Holds typed references to an order-list card: a LinearLayoutCompat root, an icon image and a
 * RecyclerView. It offers bind only, so it wraps a view that already exists, such as either card
 * inside the ordering sheet bound by BottomSheetLocalMediaOrderingBinding. bind resolves the icon
 * and then the list, throwing a NullPointerException naming the first missing ID.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.local.media.R;

public final class IncludeLocalMediaOrderListCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat container;

    @NonNull
    public final AppCompatImageView imageIcon;

    @NonNull
    public final RecyclerView recyclerOrderList;

    public IncludeLocalMediaOrderListCardBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView imageIcon,
            @NonNull RecyclerView recyclerOrderList) {
        this.rootView = rootView;
        this.container = container;
        this.imageIcon = imageIcon;
        this.recyclerOrderList = recyclerOrderList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLocalMediaOrderListCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root view is exposed both as the root and as its own field
            LinearLayoutCompat container = (LinearLayoutCompat) rootView;

            // The cast above runs before any lookup, so a root of another type fails with
            // ClassCastException before any ID is checked.
            id = R.id.image_icon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            // id is reassigned before each lookup so the shared error path below reports
            // recycler_order_list when only the list is absent.
            id = R.id.recycler_order_list;
            RecyclerView recyclerOrderList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOrderList == null) {
                break missingId;
            }

            return new IncludeLocalMediaOrderListCardBinding(container, container, imageIcon,
                    recyclerOrderList);
        }
        // Reached only through a break, with id set to the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
