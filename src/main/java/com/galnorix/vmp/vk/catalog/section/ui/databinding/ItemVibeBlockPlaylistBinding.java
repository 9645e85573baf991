/*
 * Binds the item_vibe_block_playlist layout to typed references for a MaterialButton, a
 * ShapeableImageView and a TextView under a FrameLayout root. inflate always inflates without
 * attaching, adds the view to the parent only on request, and hands it to bind. bind resolves the
 * three children by id beneath the root, in that order, then casts the root and builds the object.
 * A missing child stops the search at once and raises a NullPointerException naming that child's
 * resource id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemVibeBlockPlaylistBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialButton button;

  public final ShapeableImageView imageView;

  public final TextView textView;

  public ItemVibeBlockPlaylistBinding(FrameLayout rootView, MaterialButton button,
      ShapeableImageView imageView, TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemVibeBlockPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root equal to the layout's own FrameLayout root for bind's cast;
    // attaching here would return the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vibe_block_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemVibeBlockPlaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if every child is missing the message names this id.
      id = R.id.for__2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.final__2;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.interface__2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemVibeBlockPlaylistBinding((FrameLayout) rootView, button, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
