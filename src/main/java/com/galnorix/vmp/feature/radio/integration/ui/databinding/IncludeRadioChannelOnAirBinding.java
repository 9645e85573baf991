/*
 * Binds the on-air card for a radio channel: a MaterialCardView root holding a cover image and
 * three text views. Only bind is offered, so the card must already be inflated. bind finds the
 * four children in order and throws a NullPointerException naming the first missing id.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class IncludeRadioChannelOnAirBinding implements ViewBinding {
  /**
   * bind casts the passed view to MaterialCardView, so binding a view whose root is any other type
   * throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public IncludeRadioChannelOnAirBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView coverImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRadioChannelOnAirBinding bind(@NonNull View rootView) {
    // id keeps the most recently requested id, so the code after the block can report which child
    // was absent.
    int id;
    missingId: {
      id = R.id.on_air_cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.on_air_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.on_air_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.on_air_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new IncludeRadioChannelOnAirBinding((MaterialCardView) rootView, coverImage, firstText,
          secondText, thirdText);
    }
    // Reached only via break. If on_air_second_text is missing, the message names it and the third
    // text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
