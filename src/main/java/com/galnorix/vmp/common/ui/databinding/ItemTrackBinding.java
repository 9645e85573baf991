/*
 * Binds the track row layout, R.layout.item_track, to thirteen typed child views plus its
 * RelativeLayout root. inflate builds the tree unattached, attaches it only when asked, and hands
 * the root to bind. bind looks each view up by id one after another and builds the holder only
 * after all thirteen are found; the first lookup that returns null ends the search and becomes the
 * error. Several fields take their view from an id with a different name, so the field names are
 * not a direct copy of the layout ids.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.R;

import eu.gsottbauer.equalizerview.EqualizerView;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatImageView favorite;

  /**
   * EqualizerView comes from the eu.gsottbauer.equalizerview library; the view at id equalizer
   * must be that class, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final AppCompatImageView downloadButton;

  /**
   * Filled from the view with id trackCover.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  /**
   * Filled from the view with id trackTitle.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView artist;

  /**
   * Filled from the view with id trackDuration.
   */
  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView index;

  @NonNull
  public final FrameLayout trailingContainer;

  public ItemTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView favorite,
      @NonNull EqualizerView equalizer, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatImageView moreButton, @NonNull AppCompatImageView downloadButton,
      @NonNull ShapeableImageView cover, @NonNull LinearLayoutCompat infoContainer,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView artist,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView index,
      @NonNull FrameLayout trailingContainer) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.favorite = favorite;
    this.equalizer = equalizer;
    this.playButton = playButton;
    this.moreButton = moreButton;
    this.downloadButton = downloadButton;
    this.cover = cover;
    this.infoContainer = infoContainer;
    this.title = title;
    this.artist = artist;
    this.duration = duration;
    this.index = index;
    this.trailingContainer = trailingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row root, not the parent; the parent only
    // supplies layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code with id still
    // set. For example, a layout lacking moreButton passes the first four checks and exits with id
    // equal to R.id.moreButton.
    missingId: {
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.favorite;
      AppCompatImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.equalizer;
      EqualizerView equalizer = ViewBindings.findChildViewById(rootView, id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.trackCover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.trackTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.artist;
      AppCompatTextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.trackDuration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.index;
      AppCompatTextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.trailingContainer;
      FrameLayout trailingContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailingContainer == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout; the arguments follow the
      // constructor's parameter order, which matches the lookup order above.
      return new ItemTrackBinding((RelativeLayout) rootView, thumbnail, favorite, equalizer,
          playButton, moreButton, downloadButton, cover, infoContainer, title, artist, duration,
          index, trailingContainer);
    }
    // The id of the first absent view is resolved to its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
