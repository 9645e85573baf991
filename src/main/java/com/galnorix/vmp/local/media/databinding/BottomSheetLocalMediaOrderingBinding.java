/*
 * Holds typed references to a scrolling sheet: a NestedScrollView root, an inner content
 * container, a header image and two order-list cards that share one included layout type. inflate
 * builds the layout and passes its root to bind. bind resolves the four children in declaration
 * order and binds each card separately through IncludeLocalMediaOrderListCardBinding. The first
 * missing child aborts with a NullPointerException naming it.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.local.media.R;

public final class BottomSheetLocalMediaOrderingBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final LinearLayoutCompat contentContainer;

    @NonNull
    public final AppCompatImageView imageHeader;

    /**
     * Both cards use the same binding type; only their distinct IDs, order_list_card_first and
     * order_list_card_second, tell them apart during lookup.
     */
    @NonNull
    public final IncludeLocalMediaOrderListCardBinding orderListCardFirst;

    @NonNull
    public final IncludeLocalMediaOrderListCardBinding orderListCardSecond;

    public BottomSheetLocalMediaOrderingBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayoutCompat contentContainer, @NonNull AppCompatImageView imageHeader,
            @NonNull IncludeLocalMediaOrderListCardBinding orderListCardFirst,
            @NonNull IncludeLocalMediaOrderListCardBinding orderListCardSecond) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.imageHeader = imageHeader;
        this.orderListCardFirst = orderListCardFirst;
        this.orderListCardSecond = orderListCardSecond;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLocalMediaOrderingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first failure, so the error reports only
        // one missing view even if several are absent; e.g. with both header and first card
        // missing, image_header is named.
        missingId: {
            id = R.id.content_container;
            LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.image_header;
            AppCompatImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
            if (imageHeader == null) {
                break missingId;
            }

            id = R.id.order_list_card_first;
            // Each card is located by its own ID on the outer tree. Binding it then checks that
            // card's icon and list children, throwing from
            // IncludeLocalMediaOrderListCardBinding.bind if either is absent.
            View firstCardView = ViewBindings.findChildViewById(rootView, id);
            if (firstCardView == null) {
                break missingId;
            }
            IncludeLocalMediaOrderListCardBinding orderListCardFirst =
                    IncludeLocalMediaOrderListCardBinding.bind(firstCardView);

            id = R.id.order_list_card_second;
            View secondCardView = ViewBindings.findChildViewById(rootView, id);
            if (secondCardView == null) {
                break missingId;
            }
            // A separate bind call gives the second card its own view references, independent of
            // the first card's.
            IncludeLocalMediaOrderListCardBinding orderListCardSecond =
                    IncludeLocalMediaOrderListCardBinding.bind(secondCardView);

            // The cast requires the root passed to bind to be a NestedScrollView, else
            // ClassCastException.
            return new BottomSheetLocalMediaOrderingBinding((NestedScrollView) rootView, contentContainer,
                    imageHeader, orderListCardFirst, orderListCardSecond);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetLocalMediaOrderingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the method returns the NestedScrollView itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.bottom_sheet_local_media_ordering, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
