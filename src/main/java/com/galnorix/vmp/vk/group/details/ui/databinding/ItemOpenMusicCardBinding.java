/*
 * Binds the open-music card, a MaterialCardView whose children are a guideline, an icon, an inner
 * ConstraintLayout and two TextView fields for title and subtitle. Only bind is offered, so it
 * works on a card that already exists, such as the include found by ItemGroupDetailsHeaderBinding.
 * The five lookups run in order, and the first one that returns null ends the search with an
 * exception.
 */
package com.galnorix.vmp.vk.group.details.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.vk.group.details.ui.R;

public final class ItemOpenMusicCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final Guideline guideline;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public ItemOpenMusicCardBinding(MaterialCardView rootView,
      Guideline guideline, AppCompatImageView iconImage,
      ConstraintLayout contentLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemOpenMusicCardBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Every id here carries the music_card_ prefix. id keeps the current one, so if
    // music_card_content_layout is missing, the message names it and the two text views are never
    // checked.
    missingId: {
      id = R.id.music_card_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.music_card_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.music_card_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.music_card_title_text;
      // Typed as plain TextView, unlike the AppCompat types used in the other bindings; callers
      // get only the TextView API through this field.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.music_card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemOpenMusicCardBinding((MaterialCardView) rootView, guideline, iconImage,
          contentLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
