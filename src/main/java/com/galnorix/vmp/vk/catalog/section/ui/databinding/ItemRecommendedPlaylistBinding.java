/*
 * Binds the item_recommended_playlist layout to typed references for a button, an inner
 * LinearLayout, three TextViews and an image view, all under a MaterialCardView root. inflate
 * always inflates unattached, optionally adds the result to the parent, and passes it to bind.
 * bind finds the six children by id beneath the root, one at a time in field order, keeping the id
 * being checked in a local variable. Only when every child is found does it cast the root and
 * build the object. Otherwise that variable holds the failing id, whose resource name goes into a
 * NullPointerException.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemRecommendedPlaylistBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final MaterialButton button;

  public final LinearLayout layout;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final AppCompatImageView imageView;

  public ItemRecommendedPlaylistBinding(MaterialCardView rootView,
      MaterialButton button, LinearLayout layout, TextView primaryText,
      TextView secondaryText, TextView tertiaryText,
      AppCompatImageView imageView) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.imageView = imageView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemRecommendedPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated card itself, so bind can cast it; a true flag
    // would make inflate return the parent.
    View root = inflater.inflate(R.layout.item_recommended_playlist, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRecommendedPlaylistBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if the button and the LinearLayout exist but the view with id extends__2 does
      // not, the block is left with id equal to R.id.extends__2, and the message names that
      // resource even when later views are also missing.
      id = R.id.for__2;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.try__2;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.extends__2;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.finally__2;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.package__2;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.synchronized__2;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView; it runs
      // only after all six lookups succeed.
      return new ItemRecommendedPlaylistBinding((MaterialCardView) rootView, button, layout,
          primaryText, secondaryText, tertiaryText, imageView);
    }
    // id still holds the value set just before the failed lookup, so this is the first missing
    // view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
