/*
 * Binds one row of the editable track list: a RelativeLayout holding two icons, a cover image, and
 * title and artist texts. inflate creates item_edit_playlist_track detached and then passes it to
 * bind. bind resolves five ids in order, each cast to the type of the field it fills. A missing id
 * throws with its resource name, so every field of a returned binding is set.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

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
import com.galnorix.vmp.vk.playlist.ui.R;

public final class ItemEditPlaylistTrackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view with id image_drag.
   */
  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * Holds the view with id image_remove.
   */
  @NonNull
  public final AppCompatImageView btnTrackAdd;

  /**
   * Holds image_track_cover.
   */
  @NonNull
  public final ShapeableImageView imageTrackCover;

  /**
   * Holds text_track_title.
   */
  @NonNull
  public final AppCompatTextView textTrackTitle;

  /**
   * Holds the view with id text_track_artist.
   */
  @NonNull
  public final AppCompatTextView textTrackOwner;

  public ItemEditPlaylistTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView trailingIcon, @NonNull AppCompatImageView btnTrackAdd,
      @NonNull ShapeableImageView imageTrackCover, @NonNull AppCompatTextView textTrackTitle,
      @NonNull AppCompatTextView textTrackOwner) {
    this.rootView = rootView;
    this.trailingIcon = trailingIcon;
    this.btnTrackAdd = btnTrackAdd;
    this.imageTrackCover = imageTrackCover;
    this.textTrackTitle = textTrackTitle;
    this.textTrackOwner = textTrackOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditPlaylistTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row itself, which is what bind expects.
    View root = inflater.inflate(R.layout.item_edit_playlist_track, parent, false);
    // A true flag adds the row right away and requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditPlaylistTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order image_drag, image_remove, image_track_cover, text_track_title,
    // text_track_artist, and the first absent one is named.
    missingId: {
      id = R.id.image_drag;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.image_remove;
      AppCompatImageView btnTrackAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTrackAdd == null) {
        break missingId;
      }

      id = R.id.image_track_cover;
      ShapeableImageView imageTrackCover = ViewBindings.findChildViewById(rootView, id);
      if (imageTrackCover == null) {
        break missingId;
      }

      id = R.id.text_track_title;
      AppCompatTextView textTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTrackTitle == null) {
        break missingId;
      }

      id = R.id.text_track_artist;
      AppCompatTextView textTrackOwner = ViewBindings.findChildViewById(rootView, id);
      if (textTrackOwner == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another type throws ClassCastException.
      return new ItemEditPlaylistTrackBinding((RelativeLayout) rootView, trailingIcon, btnTrackAdd,
          imageTrackCover, textTrackTitle, textTrackOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
