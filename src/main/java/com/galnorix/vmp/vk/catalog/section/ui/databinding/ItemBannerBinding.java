/*
 * Binds one banner item. inflate creates the item_banner layout, and bind resolves a frame
 * container, a shapeable image and three text views under a ConstraintLayout root. Because inflate
 * always ends in bind, callers get either a complete binding or a NullPointerException naming the
 * first missing id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView ternaryText;

  public ItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ShapeableImageView bannerImage,
      @NonNull TextView primaryText, @NonNull TextView secondaryText, @NonNull TextView ternaryText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerImage = bannerImage;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.ternaryText = ternaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding the root. Whether it is added is then decided only by attachToParent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The text views are found under ids prefixed with banner, not under their field names. The
      // id, not the field name, is what appears in the error message.
      id = R.id.bannerPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.bannerSecondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.bannerTernaryText;
      TextView ternaryText = ViewBindings.findChildViewById(rootView, id);
      if (ternaryText == null) {
        break missingId;
      }

      // The three TextViews share a type, so only the positional order primary, secondary, ternary
      // ties each id to its field. Swapping two of them compiles unnoticed.
      return new ItemBannerBinding((ConstraintLayout) rootView, bannerContainer, bannerImage,
          primaryText, secondaryText, ternaryText);
    }
    // id holds whichever of the five ids was assigned last before the block was left, which is
    // always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
