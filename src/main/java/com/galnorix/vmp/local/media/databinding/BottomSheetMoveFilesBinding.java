/*
 * Holds typed references to a LinearLayoutCompat root carrying a Material linear progress
 * indicator and three text views: a title, a primary line and a secondary line. inflate builds the
 * layout and passes its root to bind, which resolves the four children in a fixed order. The first
 * one not found aborts with a NullPointerException naming its resource.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galnorix.vmp.local.media.R;

public final class BottomSheetMoveFilesBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    @NonNull
    public final AppCompatTextView textPrimary;

    @NonNull
    public final AppCompatTextView textSecondary;

    @NonNull
    public final AppCompatTextView textTitle;

    public BottomSheetMoveFilesBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearProgressIndicator progressIndicator,
            @NonNull AppCompatTextView textPrimary, @NonNull AppCompatTextView textSecondary,
            @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetMoveFilesBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups share one error path: each failure breaks out of the block with id
        // naming the view just sought, e.g. text_secondary when the progress indicator and primary
        // text exist but the secondary line does not.
        missingId: {
            id = R.id.progress_indicator;
            // The result is cast to the declared type, so a different widget class under this ID
            // throws ClassCastException here.
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.text_primary;
            AppCompatTextView textPrimary = ViewBindings.findChildViewById(rootView, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.text_secondary;
            AppCompatTextView textSecondary = ViewBindings.findChildViewById(rootView, id);
            if (textSecondary == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor: indicator, primary, secondary, then
            // title.
            return new BottomSheetMoveFilesBinding((LinearLayoutCompat) rootView, progressIndicator, textPrimary,
                    textSecondary, textTitle);
        }
        // getResourceName turns id into a readable package:type/entry string; it throws
        // Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetMoveFilesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the sheet's own root, which bind requires for its
        // LinearLayoutCompat cast.
        View root = inflater.inflate(R.layout.bottom_sheet_move_files, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
