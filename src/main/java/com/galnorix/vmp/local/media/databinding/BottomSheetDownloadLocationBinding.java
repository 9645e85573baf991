/*
 * Holds typed references to a LinearLayoutCompat root, its title text view and an included
 * location-path card bound through ItemLocationPathBinding. inflate builds the layout and passes
 * its root to bind, which looks up the title first and then the included card. The first child not
 * found aborts construction with a NullPointerException naming that resource.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.local.media.R;

public final class BottomSheetDownloadLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * This is a nested binding rather than a view; its own fields expose the card's location
     * image, action image, path and title children.
     */
    @NonNull
    public final ItemLocationPathBinding locationPath;

    public BottomSheetDownloadLocationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView textTitle, @NonNull ItemLocationPathBinding locationPath) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.locationPath = locationPath;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDownloadLocationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_title;
            // The lookup result is cast to the assignment's type, so a view of another class under
            // this ID fails with ClassCastException.
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.location_path;
            View locationPathView = ViewBindings.findChildViewById(rootView, id);
            if (locationPathView == null) {
                break missingId;
            }
            // ItemLocationPathBinding.bind checks the card's own four children, so a child missing
            // inside the card also throws, from within that call.
            ItemLocationPathBinding locationPath = ItemLocationPathBinding.bind(locationPathView);

            return new BottomSheetDownloadLocationBinding((LinearLayoutCompat) rootView, textTitle, locationPath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetDownloadLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the sheet's own root, which bind casts to
        // LinearLayoutCompat.
        View root = inflater.inflate(R.layout.bottom_sheet_download_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
