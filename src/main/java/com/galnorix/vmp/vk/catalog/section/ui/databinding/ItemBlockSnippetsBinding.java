/*
 * Binds a snippets block: a reset button, a divider, three images, two text views and a card
 * container under a ConstraintLayout root. inflate creates item_block_snippets, adds it to the
 * parent when asked and passes it to bind. bind looks up the eight children in a fixed order and
 * throws a NullPointerException naming the first it cannot find.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBlockSnippetsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonReset;

  /**
   * Found under R.id.snippetsCard and checked last. If the card and any other child are both
   * missing, the other child is the one reported.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final View divider;

  /**
   * image1, image2 and image3 share a type, so only their positional order in the constructor call
   * ties each id to its field.
   */
  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The constructor takes container last, although the field is declared second. Its two TextView
   * parameters and three image parameters can be swapped without a compile error, so a call must
   * keep this exact order.
   */
  public ItemBlockSnippetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonReset, @NonNull View divider,
      @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
      @NonNull ShapeableImageView image3, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull MaterialCardView container) {
    this.rootView = rootView;
    this.buttonReset = buttonReset;
    this.container = container;
    this.divider = divider;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockSnippetsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. It is added only
    // when attachToParent is true, before bind runs.
    View root = inflater.inflate(R.layout.item_block_snippets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockSnippetsBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      // The lookup order is button, divider, images 1 to 3, texts, then card. That order, not the
      // field order, decides which id is reported.
      id = R.id.buttonReset;
      MaterialButton buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ShapeableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      // The text ids carry a snippets prefix, so errors name snippetsPrimaryText or
      // snippetsSecondaryText rather than the field names.
      id = R.id.snippetsPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.snippetsSecondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.snippetsCard;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after all eight lookups succeeded.
      return new ItemBlockSnippetsBinding((ConstraintLayout) rootView, buttonReset, divider,
          image1, image2, image3, primaryText, secondaryText, container);
    }
    // For example, if only image2 is absent, id was set to R.id.image2 just before its lookup
    // returned null. The block is left there, and the message ends in id/image2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
