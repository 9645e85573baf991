/*
 * Binds a layout whose root LinearLayoutCompat is its only bound view, so bind does no child
 * lookups and only checks for null and casts the root.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonContentListCardItemPlaceholderBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_content_list_card_item_placeholder</b>
 */
public final class CommonContentListCardItemPlaceholderBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public CommonContentListCardItemPlaceholderBinding(LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_content_list_card_item_placeholder.xml.
     */
    @NonNull
    public static CommonContentListCardItemPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_content_list_card_item_placeholder, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_content_list_card_item_placeholder.xml.
     */
    @NonNull
    public static CommonContentListCardItemPlaceholderBinding bind(@NonNull View rootView) {
        // This explicit check takes the place of the missing-id path used by bindings with child
        // views. A null root fails here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only other way this can fail: a root of any other view type throws
        // ClassCastException.
        return new CommonContentListCardItemPlaceholderBinding((LinearLayoutCompat) rootView);
    }
}
