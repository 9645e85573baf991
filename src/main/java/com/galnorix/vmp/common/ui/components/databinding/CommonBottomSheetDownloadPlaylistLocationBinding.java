/*
 * Binds an inflated layout made of a ConstraintLayout root, a MaterialButton and two option views,
 * each option wrapped in its own ItemPlaylistDownloadLocationOptionBinding. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by id in a fixed order and
 * throws as soon as one is not found, so a returned binding always has every field set.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

/**
 * The <b>CommonBottomSheetDownloadPlaylistLocationBinding</b> type module view binding class.
 * <p>
 * Binding layout <b>common_bottom_sheet_download_playlist_location</b>
 *
 * @see ItemPlaylistDownloadLocationOptionBinding
 */
public final class CommonBottomSheetDownloadPlaylistLocationBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * The #download_button# view module binding object
     */
    public final MaterialButton button;

    /**
     * The #first_option# view module binding object
     */
    public final ItemPlaylistDownloadLocationOptionBinding firstOption;

    /**
     * The #second_option# view module binding object
     */
    public final ItemPlaylistDownloadLocationOptionBinding secondOption;

    public CommonBottomSheetDownloadPlaylistLocationBinding(ConstraintLayout rootView, MaterialButton button,
                                                            ItemPlaylistDownloadLocationOptionBinding firstOption, ItemPlaylistDownloadLocationOptionBinding secondOption) {
        this.rootView = rootView;
        this.button = button;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate, bind with the single API to handle the layout common_bottom_sheet_download_playlist_location.xml.
     */
    @NonNull
    public static CommonBottomSheetDownloadPlaylistLocationBinding inflate(@NonNull LayoutInflater inflater,
                                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params;
        // attaching happens below through addView, and only when asked.
        View root = inflater.inflate(R.layout.common_bottom_sheet_download_playlist_location, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
                parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Call binding class to handle the layout common_bottom_sheet_download_playlist_location.xml.
     */
    @NonNull
    public static CommonBottomSheetDownloadPlaylistLocationBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block with id still set to the missing view's id,
        // so the code after the block can name it. A full match returns from inside the block and
        // never reaches the throw.
        missingId: {
            id = R.id.download_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Lookups run in order: button, first option, second option. Only the first missing
            // one is reported; if both options are absent, the message names first_option.
            id = R.id.first_option;
            View firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }
            // The nested binding is built before second_option is looked up, so a missing child
            // inside the first option view fails here first.
            ItemPlaylistDownloadLocationOptionBinding firstOptionBinding = ItemPlaylistDownloadLocationOptionBinding.bind(firstOption);

            id = R.id.second_option;
            View secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }
            ItemPlaylistDownloadLocationOptionBinding secondOptionBinding = ItemPlaylistDownloadLocationOptionBinding.bind(secondOption);

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CommonBottomSheetDownloadPlaylistLocationBinding((ConstraintLayout) rootView, button, firstOptionBinding, secondOptionBinding);
        }
        // getResourceName turns the int id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
