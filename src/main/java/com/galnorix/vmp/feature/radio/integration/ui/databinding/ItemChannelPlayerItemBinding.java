/*
 * Binds one row of a channel player list, rooted at a RelativeLayout with an icon, an
 * EqualizerView, a cover image, an action icon and two texts. inflate builds
 * R.layout.item_channel_player_item and passes the root to bind, which finds the six children in
 * order and hands them to the constructor. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.radio.integration.ui.R;

import eu.gsottbauer.equalizerview.EqualizerView;

public final class ItemChannelPlayerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * The type comes from eu.gsottbauer.equalizerview, outside this module's packages.
   */
  @NonNull
  public final EqualizerView equalizerView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Keeps the views exactly as given, so the fields refer to the same view instances that make up
   * the row.
   */
  public ItemChannelPlayerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull EqualizerView equalizerView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView actionIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.equalizerView = equalizerView;
    this.coverImage = coverImage;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false and adding by hand keeps one path for both choices.
   * attachToParent true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ItemChannelPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelPlayerItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is icon, equalizer, cover, action icon, title, subtitle. The first null
    // breaks out with id holding that view's id.
    missingId: {
      id = R.id.player_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.player_equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.player_cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.player_action_icon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.player_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.player_subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires the row's top element to be one.
      return new ItemChannelPlayerItemBinding((RelativeLayout) rootView, iconImage, equalizerView,
          coverImage, actionIcon, titleText, subtitleText);
    }
    // Reachable only via break. For example, a missing player_subtitle_text, after all five
    // earlier views were found, yields a message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
