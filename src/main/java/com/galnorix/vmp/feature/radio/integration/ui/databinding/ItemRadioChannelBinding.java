/*
 * Wraps an inflated card layout and gives typed access to a button, an image and a text label
 * inside it. inflate builds the view tree and passes its root to bind. bind looks each child up by
 * id in a fixed order, casts the root to a card and stores all four, or throws naming the first id
 * it could not find.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.radio.integration.ui.R;

/**
 * Holds the card inflated from R.layout.item_radio_channel and three child views looked up by id. All four are
 * non-null once built through bind.
 */
public final class ItemRadioChannelBinding implements ViewBinding {
  /**
   * Same object as the root passed to bind; getRoot returns it.
   */
  @NonNull public final MaterialCardView rootCard;

  @NonNull public final MaterialButton button;

  @NonNull public final ShapeableImageView image;

  @NonNull public final TextView label;

  public ItemRadioChannelBinding(@NonNull final MaterialCardView rootCard,
      @NonNull final MaterialButton button, @NonNull final ShapeableImageView image,
      @NonNull final TextView label) {
    this.rootCard = rootCard;
    this.button = button;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemRadioChannelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params; with
    // attachToParent true the parent must be non-null, because addView is then called on it.
    final View root = inflater.inflate(R.layout.item_radio_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioChannelBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // if the button and image are found but R.id.j is not, the message names R.id.j.
      id = R.id.break__2;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.switch__2;
      final ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.j;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ItemRadioChannelBinding((MaterialCardView) rootView, button, image, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
