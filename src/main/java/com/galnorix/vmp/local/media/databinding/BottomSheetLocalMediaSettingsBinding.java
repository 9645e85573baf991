/*
 * Holds typed references to a FrameLayout root and one included list-screen layout. inflate builds
 * the layout and passes its root to bind. bind finds that single child by ID and wraps it in
 * CommonListScreenBinding, throwing a NullPointerException that names the resource if it is
 * missing.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.local.media.R;

public final class BottomSheetLocalMediaSettingsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CommonListScreenBinding listScreen;

    public BottomSheetLocalMediaSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull CommonListScreenBinding listScreen) {
        this.rootView = rootView;
        this.listScreen = listScreen;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLocalMediaSettingsBinding bind(@NonNull View rootView) {
        // With only one required child, the check is a single if rather than a labeled block, but
        // the error message takes the same form as in the other bindings.
        int id = R.id.list_screen;
        View listScreenView = ViewBindings.findChildViewById(rootView, id);
        if (listScreenView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        CommonListScreenBinding listScreen = CommonListScreenBinding.bind(listScreenView);

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new BottomSheetLocalMediaSettingsBinding((FrameLayout) rootView, listScreen);
    }

    @NonNull
    public static BottomSheetLocalMediaSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root; the flag then
        // decides whether to add it to the parent.
        View root = inflater.inflate(R.layout.bottom_sheet_local_media_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
