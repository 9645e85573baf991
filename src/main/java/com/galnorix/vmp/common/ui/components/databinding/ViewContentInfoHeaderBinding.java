/*
 * Holds typed references to a header made of a constraint-layout root with one image and three
 * text views. bind looks up each child by ID and fails on the first one it cannot find; callers
 * then reach the views through the final fields and the root through getRoot.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.R;

/** View binding for the {@code view_content_info_header} layout. */
public final class ViewContentInfoHeaderBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ShapeableImageView image;

  @NonNull public final AppCompatTextView titleView;

  @NonNull public final AppCompatTextView subtitleView;

  @NonNull public final AppCompatTextView detailView;

  /**
   * All five references are stored as given with no checks, so the lookups and failures happen
   * only in bind.
   */
  public ViewContentInfoHeaderBinding(
      @NonNull ConstraintLayout root,
      @NonNull ShapeableImageView image,
      @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView detailView) {
    this.root = root;
    this.image = image;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewContentInfoHeaderBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the block is left early it still holds the ID of
    // the first child that was not found.
    int id;
    missingId: {
      id = R.id.content_info_image;
      // The lookup searches below rootView; a null result means the layout lacks this child.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content_info_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_info_subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.content_info_detail;
      AppCompatTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, otherwise this cast throws a
      // ClassCastException instead of the missing-view error.
      return new ViewContentInfoHeaderBinding((ConstraintLayout) rootView, image, titleView,
          subtitleView, detailView);
    }
    // Reached only by a break; for example, a missing title view leaves id at
    // R.id.content_info_title, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
