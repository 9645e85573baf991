/*
 * Provides typed references for a profile music header item: an action button, an avatar image,
 * and title and subtitle text views inside a ConstraintLayout. inflate builds
 * item_profile_music_header under a given parent and forwards the root to bind. bind resolves the
 * four children in order and throws on the first one that is absent. The resulting fields are
 * final and non-null, so one instance can be kept and its views updated repeatedly without further
 * lookups.
 */
package com.galnorix.vmp.vk.profile.music.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.profile.music.ui.R;

public final class ItemProfileMusicHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public ItemProfileMusicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ShapeableImageView avatar,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The addView call below is
    // the only place the view gets attached, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_profile_music_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMusicHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic findChildViewById checks the declared type with a cast at assignment. An
      // actionButton that is not a MaterialButton throws ClassCastException rather than taking the
      // null branch.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
      if (actionButton == null) {
        id = R.id.actionButton;
        break missingId;
      }

      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      // The root must be a ConstraintLayout, and all four children must be its descendants, since
      // the root itself is not searched.
      return new ItemProfileMusicHeaderBinding((ConstraintLayout) rootView, actionButton, avatar,
          title, subtitle);
    }
    // If both title and subtitle are missing, only title is reported, because it is checked first
    // and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
