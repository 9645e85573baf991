/*
 * Binds the playlist card layout, a MaterialCardView holding a play button, a cover image and
 * three text views, into one object with final fields. There is no inflate method, so the binding
 * is built only by bind on a view that already exists, such as the include that
 * ItemCommonWallPostBinding resolves. bind looks up the five children in a fixed order and throws
 * on the first one missing.
 */
package com.galnorix.vmp.vk.common.wall.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.common.wall.ui.R;

public final class ItemWallPostAttachmentPlaylistBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatImageView playButton;

  public final ShapeableImageView coverImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView artistText;

  public final AppCompatTextView durationText;

  public ItemWallPostAttachmentPlaylistBinding(MaterialCardView rootView,
      AppCompatImageView playButton, ShapeableImageView coverImage,
      AppCompatTextView titleText, AppCompatTextView artistText,
      AppCompatTextView durationText) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.artistText = artistText;
    this.durationText = durationText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemWallPostAttachmentPlaylistBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // id always holds the id of the lookup in progress. For example, if playlist_artist_text is
    // absent, the first three lookups succeed, the break leaves with that id, and
    // playlist_duration_text is never checked.
    missingId: {
      id = R.id.playlist_play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playlist_cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playlist_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.playlist_artist_text;
      AppCompatTextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.playlist_duration_text;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a MaterialCardView; the child checks above do not
      // verify this.
      return new ItemWallPostAttachmentPlaylistBinding((MaterialCardView) rootView, playButton,
          coverImage, titleText, artistText, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
