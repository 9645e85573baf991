/*
 * Describes the loading skeleton of the profile music screen. It covers avatar, name,
 * section-title and button placeholder views, a LinearLayout of track placeholders, and a nested
 * playlist-block placeholder binding. bind checks six IDs in order, and for the playlist block it
 * wraps the found view with PlaceholderItemPlaylistBlockBinding.bind before continuing.
 * FragmentVkProfileMusicBinding calls this bind on its placeholder include, so a missing child
 * here makes the fragment binding fail as well.
 */
package com.galnorix.vmp.vk.profile.music.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.databinding.PlaceholderItemPlaylistBlockBinding;
import com.galnorix.vmp.vk.profile.music.ui.R;

public final class PlaceholderScreenProfileMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View avatarPlaceholder;

  @NonNull
  public final View namePlaceholder;

  @NonNull
  public final PlaceholderItemPlaylistBlockBinding playlistBlockPlaceholder;

  @NonNull
  public final View sectionTitlePlaceholder;

  @NonNull
  public final View buttonPlaceholder;

  @NonNull
  public final LinearLayout tracksPlaceholder;

  public PlaceholderScreenProfileMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull View avatarPlaceholder, @NonNull View namePlaceholder,
      @NonNull PlaceholderItemPlaylistBlockBinding playlistBlockPlaceholder,
      @NonNull View sectionTitlePlaceholder, @NonNull View buttonPlaceholder,
      @NonNull LinearLayout tracksPlaceholder) {
    this.rootView = rootView;
    this.avatarPlaceholder = avatarPlaceholder;
    this.namePlaceholder = namePlaceholder;
    this.playlistBlockPlaceholder = playlistBlockPlaceholder;
    this.sectionTitlePlaceholder = sectionTitlePlaceholder;
    this.buttonPlaceholder = buttonPlaceholder;
    this.tracksPlaceholder = tracksPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderScreenProfileMusicBinding bind(@NonNull View view) {
    // Records which ID was absent. Each null branch sets it and breaks out of the labelled block
    // to the error path.
    int id;
    missingId: {
      View avatarPlaceholder = ViewBindings.findChildViewById(view, R.id.avatarPlaceholder);
      if (avatarPlaceholder == null) {
        id = R.id.avatarPlaceholder;
        break missingId;
      }

      View namePlaceholder = ViewBindings.findChildViewById(view, R.id.namePlaceholder);
      if (namePlaceholder == null) {
        id = R.id.namePlaceholder;
        break missingId;
      }

      // This lookup is kept as a plain View and converted to its own binding right after the null
      // check, because the field type is the nested binding rather than the view.
      View playlistBlockPlaceholder = ViewBindings.findChildViewById(view, R.id.playlistBlockPlaceholder);
      if (playlistBlockPlaceholder == null) {
        id = R.id.playlistBlockPlaceholder;
        break missingId;
      }
      // Any exception from the nested bind leaves this method before sectionTitlePlaceholder and
      // the later IDs are checked.
      PlaceholderItemPlaylistBlockBinding playlistBlockPlaceholderBinding = PlaceholderItemPlaylistBlockBinding.bind(playlistBlockPlaceholder);

      View sectionTitlePlaceholder = ViewBindings.findChildViewById(view, R.id.sectionTitlePlaceholder);
      if (sectionTitlePlaceholder == null) {
        id = R.id.sectionTitlePlaceholder;
        break missingId;
      }

      View buttonPlaceholder = ViewBindings.findChildViewById(view, R.id.buttonPlaceholder);
      if (buttonPlaceholder == null) {
        id = R.id.buttonPlaceholder;
        break missingId;
      }

      // The cast to LinearLayout happens at this assignment, so a view with this ID of another
      // class throws ClassCastException rather than reaching the null branch.
      LinearLayout tracksPlaceholder = ViewBindings.findChildViewById(view, R.id.tracksPlaceholder);
      if (tracksPlaceholder == null) {
        id = R.id.tracksPlaceholder;
        break missingId;
      }

      // The stored playlist-block field is the nested binding, so its raw view is reachable only
      // through playlistBlockPlaceholder.getRoot().
      return new PlaceholderScreenProfileMusicBinding((ConstraintLayout) view, avatarPlaceholder,
          namePlaceholder, playlistBlockPlaceholderBinding, sectionTitlePlaceholder,
          buttonPlaceholder, tracksPlaceholder);
    }
    // For example, a missing namePlaceholder produces a message ending in id/namePlaceholder. If
    // avatarPlaceholder were missing too, it would be named instead, since it is checked first.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
