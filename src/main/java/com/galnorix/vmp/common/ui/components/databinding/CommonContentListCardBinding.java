package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_list_card</b>
 *
 * @see RecyclerView
 */
public final class CommonContentListCardBinding implements ViewBinding {
    /**
     * Root card of the list layout. Once bind returns, the title and the recycler below are never
     * null.
     */
    public final MaterialCardView rootView;

    /**
     * The #list_card_title# view module binding object
     */
    public final TextView titleText;

    /**
     * The #list_card_recycler# view module binding object
     */
    public final RecyclerView recyclerView;

    public CommonContentListCardBinding(MaterialCardView rootView, TextView titleText,
                                        RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_list_card.xml.
     */
    @NonNull
    public static CommonContentListCardBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_content_list_card, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_list_card.xml.
     */
    @NonNull
    public static CommonContentListCardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.list_card_title;
            // The title is checked before the recycler, so a layout missing both reports
            // list_card_title.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.list_card_recycler;
            // The view with this id must be a RecyclerView, or the implicit cast throws
            // ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a MaterialCardView.
            return new CommonContentListCardBinding((MaterialCardView) rootView, titleText,
                    recyclerView);
        }
        // Reached only after a break, with id set to the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
