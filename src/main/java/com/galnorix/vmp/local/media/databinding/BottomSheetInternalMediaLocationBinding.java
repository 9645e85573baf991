/*
 * Holds typed references to a LinearLayoutCompat root with a RecyclerView of locations and a title
 * text view. inflate builds the layout and hands the root to bind, which resolves the recycler
 * before the title. If either is absent, construction stops with a NullPointerException whose
 * message carries the absent view's resource name.
 */
package com.galnorix.vmp.local.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.local.media.R;

public final class BottomSheetInternalMediaLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerLocations;

    @NonNull
    public final AppCompatTextView textTitle;

    public BottomSheetInternalMediaLocationBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recyclerLocations, @NonNull AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.recyclerLocations = recyclerLocations;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetInternalMediaLocationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path with id
        // still set to the view that was missing, e.g. recycler_locations if the list is absent.
        missingId: {
            id = R.id.recycler_locations;
            RecyclerView recyclerLocations = ViewBindings.findChildViewById(rootView, id);
            if (recyclerLocations == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when bind is given a view that is not a
            // LinearLayoutCompat.
            return new BottomSheetInternalMediaLocationBinding((LinearLayoutCompat) rootView, recyclerLocations,
                    textTitle);
        }
        // getResourceName yields the package:type/entry form of id, so the message shows a
        // readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetInternalMediaLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view below keeps bind working on the inflated root,
        // not on the parent.
        View root = inflater.inflate(R.layout.bottom_sheet_internal_media_location, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
