/*
 * Gives typed access to a track row inside a snippet. The row is a ConstraintLayout root with a
 * cover image, a play button, an inner ConstraintLayout container, a shapeable image, and title
 * and artist text. inflate creates the item layout and forwards its root to bind, which resolves
 * the six children in order and throws naming the first id it cannot find.
 */
package com.galnorix.vmp.vk.snippets.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.snippets.ui.R;

public final class ItemSnippetTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final MaterialButton playButton;

  /**
   * A second ConstraintLayout, distinct from rootView, found by track_container among the root's
   * descendants.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  public ItemSnippetTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cover, @NonNull MaterialButton playButton,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView image,
      @NonNull TextView titleText, @NonNull TextView artistText) {
    this.rootView = rootView;
    this.cover = cover;
    this.playButton = playButton;
    this.container = container;
    this.image = image;
    this.titleText = titleText;
    this.artistText = artistText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Setting attachToParent to true needs a non-null parent, because the view is inflated with
   * attachToRoot false and then added with addView.
   */
  @NonNull
  public static ItemSnippetTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_snippet_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnippetTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with i set to the id of the first missing view.
    int i = R.id.track_cover;
    // Lookups run cover, action button, container, image, title, artist. If track_image is absent,
    // for example, i holds R.id.track_image at the throw and the title and artist are never looked
    // up.
    missingId: {
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, i);
      if (cover == null) {
        break missingId;
      }

      i = R.id.action_button;
      // The playButton field is resolved by the id action_button.
      MaterialButton playButton = ViewBindings.findChildViewById(rootView, i);
      if (playButton == null) {
        break missingId;
      }

      i = R.id.track_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, i);
      if (container == null) {
        break missingId;
      }

      i = R.id.track_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, i);
      if (image == null) {
        break missingId;
      }

      i = R.id.track_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null) {
        break missingId;
      }

      i = R.id.track_artist;
      TextView artistText = ViewBindings.findChildViewById(rootView, i);
      if (artistText == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemSnippetTrackBinding((ConstraintLayout) rootView, cover, playButton, container,
          image, titleText, artistText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
