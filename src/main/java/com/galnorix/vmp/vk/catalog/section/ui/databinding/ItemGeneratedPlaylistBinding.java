/*
 * Binds the item_generated_playlist layout to typed references: a MaterialButton, a
 * ShapeableImageView and two TextViews, held in final fields under a RelativeLayout root. inflate
 * always inflates without attaching, adds the view to the parent only when attachToParent is set,
 * and delegates to bind. bind resolves each child by id in field order beneath the root and builds
 * the object once all four are present. If one is missing, it throws a NullPointerException whose
 * message ends with that id's full resource name in package:type/entry form.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemGeneratedPlaylistBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final MaterialButton button;

  public final ShapeableImageView imageView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public ItemGeneratedPlaylistBinding(RelativeLayout rootView,
      MaterialButton button, ShapeableImageView imageView,
      TextView primaryText, TextView secondaryText) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGeneratedPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached means the returned root is the layout's own root view, which bind casts;
    // attaching here would make inflate return parent instead.
    View root = inflater.inflate(R.layout.item_generated_playlist, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGeneratedPlaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one, here the button's id.
      id = R.id.for__2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.this_;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.static__2;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.switch__2;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemGeneratedPlaylistBinding((RelativeLayout) rootView, button, imageView,
          primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
