/*
 * Binds a list row built on a RelativeLayout, exposing one image and three text views. inflate
 * creates the row and passes it to bind, which finds the four children by id in order, casts the
 * root to RelativeLayout and builds the holder. The first id not found ends the lookup and is
 * reported in a NullPointerException.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.radio.integration.ui.R;

/**
 * Binds the RelativeLayout row from R.layout.item_radio_channel_history_track with its image and three text views. bind
 * throws rather than leave any of them null.
 */
public final class ItemRadioChannelHistoryTrackBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ShapeableImageView image;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView secondaryText;

  @NonNull public final TextView tertiaryText;

  public ItemRadioChannelHistoryTrackBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ShapeableImageView image, @NonNull final TextView primaryText,
      @NonNull final TextView secondaryText, @NonNull final TextView tertiaryText) {
    this.rootView = rootView;
    this.image = image;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioChannelHistoryTrackBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while not attaching lets the inflater apply the parent's layout params to the
    // row; attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.item_radio_channel_history_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioChannelHistoryTrackBinding bind(@NonNull final View rootView) {
    int id;
    // Every break in this labeled block jumps past the return to the throw, so the constructor
    // runs only when all four lookups succeed.
    missingId: {
      id = R.id.default__2;
      final ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.g;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.m;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.n;
      final TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed in is not a RelativeLayout, even
      // when every child was found.
      return new ItemRadioChannelHistoryTrackBinding((RelativeLayout) rootView, image, primaryText,
          secondaryText, tertiaryText);
    }
    // getResourceName turns the failing id into its full resource name for the message; for an id
    // unknown to these resources it throws Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
