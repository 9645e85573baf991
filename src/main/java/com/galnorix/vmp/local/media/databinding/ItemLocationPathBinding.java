/*
 * Holds typed references to a location path card: a MaterialCardView root with a shapeable
 * location image, an action image, and title and path text views. inflate builds the card and
 * passes its root to bind; BottomSheetDownloadLocationBinding also calls bind on the card it
 * includes. Lookups run in a fixed order, and the first missing child raises a
 * NullPointerException naming its resource.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.local.media.R;

public final class ItemLocationPathBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ShapeableImageView imageLocation;

    @NonNull
    public final AppCompatImageView imageAction;

    @NonNull
    public final AppCompatTextView textPath;

    @NonNull
    public final AppCompatTextView textTitle;

    public ItemLocationPathBinding(@NonNull MaterialCardView rootView,
            @NonNull ShapeableImageView imageLocation, @NonNull AppCompatImageView imageAction,
            @NonNull AppCompatTextView textPath, @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.imageLocation = imageLocation;
        this.imageAction = imageAction;
        this.textPath = textPath;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationPathBinding bind(@NonNull View rootView) {
        int id;
        // All four lookups break to one error path, and id holds the child last sought; with both
        // images found but text_path absent, the message names text_path.
        missingId: {
            id = R.id.image_location;
            // Assignment casts the result, so a view under image_location that is not a
            // ShapeableImageView throws ClassCastException.
            ShapeableImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
            if (imageLocation == null) {
                break missingId;
            }

            id = R.id.image_action;
            AppCompatImageView imageAction = ViewBindings.findChildViewById(rootView, id);
            if (imageAction == null) {
                break missingId;
            }

            id = R.id.text_path;
            AppCompatTextView textPath = ViewBindings.findChildViewById(rootView, id);
            if (textPath == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast requires the bound root to be a MaterialCardView, else ClassCastException.
            return new ItemLocationPathBinding((MaterialCardView) rootView, imageLocation, imageAction, textPath,
                    textTitle);
        }
        // getResourceName can itself throw Resources.NotFoundException if id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLocationPathBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the card, not the parent, as the returned view that bind casts.
        View root = inflater.inflate(R.layout.item_location_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
