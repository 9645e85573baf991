/*
 * Holds typed references to the views of the edit-playlist loading placeholder: a ConstraintLayout
 * root with cover, title and description placeholder views, and a LinearLayoutCompat for track
 * placeholders. The static bind method looks up each child by ID in a fixed order. It either
 * returns a fully populated binding or throws, so no field of a constructed instance is null.
 * There is no inflate method here, so callers must pass in a root view that is already inflated.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.playlist.ui.R;

public final class PlaceholderEditPlaylistScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View coverPlaceholder;

  @NonNull
  public final View titlePlaceholder;

  @NonNull
  public final View descriptionPlaceholder;

  @NonNull
  public final LinearLayoutCompat tracksPlaceholder;

  public PlaceholderEditPlaylistScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull View coverPlaceholder, @NonNull View titlePlaceholder,
      @NonNull View descriptionPlaceholder, @NonNull LinearLayoutCompat tracksPlaceholder) {
    this.rootView = rootView;
    this.coverPlaceholder = coverPlaceholder;
    this.titlePlaceholder = titlePlaceholder;
    this.descriptionPlaceholder = descriptionPlaceholder;
    this.tracksPlaceholder = tracksPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderEditPlaylistScreenBinding bind(@NonNull View view) {
    // Each failure branch sets this just before its break, so the code after the labelled block
    // knows which lookup failed. Java accepts the read at the end because every path that leaves
    // the block without returning assigns it.
    int id;
    missingId: {
      View coverPlaceholder = ViewBindings.findChildViewById(view, R.id.coverPlaceholder);
      if (coverPlaceholder == null) {
        id = R.id.coverPlaceholder;
        break missingId;
      }

      View titlePlaceholder = ViewBindings.findChildViewById(view, R.id.titlePlaceholder);
      if (titlePlaceholder == null) {
        id = R.id.titlePlaceholder;
        break missingId;
      }

      View descriptionPlaceholder = ViewBindings.findChildViewById(view, R.id.descriptionPlaceholder);
      if (descriptionPlaceholder == null) {
        id = R.id.descriptionPlaceholder;
        break missingId;
      }

      // The generic lookup casts to LinearLayoutCompat at this assignment, so a view with this ID
      // of another type throws ClassCastException instead of taking the null branch.
      LinearLayoutCompat tracksPlaceholder = ViewBindings.findChildViewById(view, R.id.tracksPlaceholder);
      if (tracksPlaceholder == null) {
        id = R.id.tracksPlaceholder;
        break missingId;
      }

      // Because the root is cast here, bind accepts only a ConstraintLayout root; any other root
      // type throws ClassCastException even after all four children were found.
      return new PlaceholderEditPlaylistScreenBinding((ConstraintLayout) view, coverPlaceholder,
          titlePlaceholder, descriptionPlaceholder, tracksPlaceholder);
    }
    // Only the first missing ID in lookup order is reported. getResourceName gives the
    // package:type/entry form, so a missing title view yields a message ending in
    // id/titlePlaceholder.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
