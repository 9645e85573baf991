package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardPlaceholderBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_list_card_placeholder</b>
 *
 * @see LinearLayoutCompat
 * @see TextView
 * @see View
 */
public final class CommonContentListCardPlaceholderBinding implements ViewBinding {
    /**
     * Root card of the placeholder. The content layout, title and divider below are required
     * children.
     */
    public final MaterialCardView rootView;

    /**
     * The #placeholder_content# view module binding object
     */
    public final LinearLayoutCompat contentLayout;

    /**
     * The #placeholder_title# view module binding object
     */
    public final TextView titleText;

    /**
     * The #placeholder_divider# view module binding object
     */
    public final View divider;

    public CommonContentListCardPlaceholderBinding(MaterialCardView rootView,
                                                   LinearLayoutCompat contentLayout, TextView titleText, View divider) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_list_card_placeholder.xml.
     */
    @NonNull
    public static CommonContentListCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.common_content_list_card_placeholder, parent, false);
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_list_card_placeholder.xml.
     */
    @NonNull
    public static CommonContentListCardPlaceholderBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        missingId: {
            // Views are checked in field order. Only the first missing one is reported.
            id = R.id.placeholder_content;
            LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.placeholder_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.placeholder_divider;
            // The divider is typed as a plain View, so any view type with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a MaterialCardView.
            return new CommonContentListCardPlaceholderBinding((MaterialCardView) rootView, contentLayout,
                    titleText, divider);
        }
        // id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
