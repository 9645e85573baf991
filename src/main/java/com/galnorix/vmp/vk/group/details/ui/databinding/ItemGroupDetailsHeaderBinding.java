/*
 * Binds the group details header item: a follow button, an embedded music card, a guideline,
 * avatar and cover images, and three text views under a ConstraintLayout root. inflate builds
 * item_group_details_header and delegates to bind, which resolves the children in a fixed order
 * and wraps the music card include in ItemOpenMusicCardBinding. A fully built instance holds
 * non-null references to all of them; a layout that lacks any one of them makes bind throw
 * instead.
 */
package com.galnorix.vmp.vk.group.details.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.group.details.ui.R;

public final class ItemGroupDetailsHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton followButton;

  /**
   * Built from the music_card include by ItemOpenMusicCardBinding.bind, so its five children are
   * checked while this header is bound.
   */
  public final ItemOpenMusicCardBinding musicCard;

  /**
   * Bound from R.id.header_guideline; the field name differs from the id, so search by the id when
   * tracing this view in the layout.
   */
  public final Guideline guideline;

  public final AppCompatImageView avatarImage;

  public final ShapeableImageView coverImage;

  public final AppCompatTextView nameText;

  public final AppCompatTextView statusText;

  public final AppCompatTextView countText;

  public ItemGroupDetailsHeaderBinding(ConstraintLayout rootView,
      MaterialButton followButton, ItemOpenMusicCardBinding musicCard,
      Guideline guideline, AppCompatImageView avatarImage,
      ShapeableImageView coverImage, AppCompatTextView nameText,
      AppCompatTextView statusText, AppCompatTextView countText) {
    this.rootView = rootView;
    this.followButton = followButton;
    this.musicCard = musicCard;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.statusText = statusText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGroupDetailsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here. The view is added to it in the next
    // step when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGroupDetailsHeaderBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // The break records which id failed. If cover_image is absent, the follow button, music card,
    // guideline and avatar have already been found and bound, and the message names cover_image.
    missingId: {
      id = R.id.follow_button;
      MaterialButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.music_card;
      View musicCard = ViewBindings.findChildViewById(rootView, id);
      if (musicCard == null) {
        break missingId;
      }
      // Runs before the guideline lookup, so any exception thrown by the nested bind leaves this
      // method directly and is not turned into the missing-view message.
      ItemOpenMusicCardBinding binding_musicCard = ItemOpenMusicCardBinding.bind(musicCard);

      id = R.id.header_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.count_text;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ItemGroupDetailsHeaderBinding((ConstraintLayout) rootView, followButton,
          binding_musicCard, guideline, avatarImage, coverImage, nameText, statusText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
