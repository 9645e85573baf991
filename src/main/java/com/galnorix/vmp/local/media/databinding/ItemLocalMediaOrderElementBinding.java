/*
 * Holds typed references to one order element row: a ConstraintLayout root, a name text view and
 * three plain decoration views labelled start, middle and end. inflate builds the layout and
 * passes its root to bind, which resolves the four children in that order. The first missing one
 * aborts with a NullPointerException naming its resource.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.local.media.R;

public final class ItemLocalMediaOrderElementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView textName;

    /**
     * The decorations are typed as plain View, so any widget class under these IDs binds without a
     * cast failure.
     */
    @NonNull
    public final View decorationStart;

    @NonNull
    public final View decorationMiddle;

    @NonNull
    public final View decorationEnd;

    public ItemLocalMediaOrderElementBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView textName, @NonNull View decorationStart, @NonNull View decorationMiddle,
            @NonNull View decorationEnd) {
        this.rootView = rootView;
        this.textName = textName;
        this.decorationStart = decorationStart;
        this.decorationMiddle = decorationMiddle;
        this.decorationEnd = decorationEnd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocalMediaOrderElementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out of the block leaves id on the
        // failed child; e.g. a row lacking only decoration_end reports decoration_end after the
        // other three succeed.
        missingId: {
            id = R.id.text_name;
            AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.decoration_start;
            View decorationStart = ViewBindings.findChildViewById(rootView, id);
            if (decorationStart == null) {
                break missingId;
            }

            id = R.id.decoration_middle;
            View decorationMiddle = ViewBindings.findChildViewById(rootView, id);
            if (decorationMiddle == null) {
                break missingId;
            }

            id = R.id.decoration_end;
            View decorationEnd = ViewBindings.findChildViewById(rootView, id);
            if (decorationEnd == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a ConstraintLayout, else
            // ClassCastException.
            return new ItemLocalMediaOrderElementBinding((ConstraintLayout) rootView, textName, decorationStart,
                    decorationMiddle, decorationEnd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemLocalMediaOrderElementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while returning the row itself for bind.
        View root = inflater.inflate(R.layout.item_local_media_order_element, parent, false);
        // When true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
