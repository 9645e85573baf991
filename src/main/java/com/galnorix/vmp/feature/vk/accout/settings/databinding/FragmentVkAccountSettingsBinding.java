/*
 * Holds typed references to the account settings layout's root FrameLayout and its two included
 * sub-layouts. inflate builds the layout and passes the new root to bind. bind finds each required
 * child by ID in a fixed order, wraps each included layout in its own binding, and constructs the
 * holder. A missing child raises a NullPointerException naming its resource.
 */
package com.galnorix.vmp.feature.vk.accout.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.feature.vk.accout.settings.R;

public final class FragmentVkAccountSettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonListScreenBinding listScreen;

    @NonNull
    public final CommonEmptyStateViewBinding emptyState;

    public FragmentVkAccountSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull CommonListScreenBinding listScreen,
            @NonNull CommonEmptyStateViewBinding emptyState) {
        this.rootView = rootView;
        this.listScreen = listScreen;
        this.emptyState = emptyState;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVkAccountSettingsBinding bind(@NonNull View rootView) {
        int id;
        // id is declared outside the labeled block so that a break leaves it holding the ID whose
        // lookup failed; for example, if list_screen is found but empty_state is not, the message
        // names empty_state.
        missingId: {
            id = R.id.list_screen;
            View listScreenView = ViewBindings.findChildViewById(rootView, id);
            if (listScreenView == null) {
                break missingId;
            }
            CommonListScreenBinding listScreen = CommonListScreenBinding.bind(listScreenView);

            id = R.id.empty_state;
            View emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }
            CommonEmptyStateViewBinding emptyState = CommonEmptyStateViewBinding.bind(emptyStateView);

            // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
            return new FragmentVkAccountSettingsBinding((FrameLayout) rootView, listScreen, emptyState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVkAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params while still
        // returning the layout's own root rather than the parent, which bind needs for its cast.
        View root = inflater.inflate(R.layout.fragment_vk_account_settings, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
