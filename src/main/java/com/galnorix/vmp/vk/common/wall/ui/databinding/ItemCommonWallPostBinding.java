/*
 * Holds typed references to the views of the item_common_wall_post layout, so callers need not
 * look each one up by id. inflate builds the layout under an optional parent and hands the root to
 * bind. bind resolves eleven child views plus a nested playlist card and stores them in one
 * instance whose fields are all final. If any required view is absent, bind stops at the first gap
 * and throws, so a caller gets either a complete binding or none.
 */
package com.galnorix.vmp.vk.common.wall.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.common.wall.ui.R;

public final class ItemCommonWallPostBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to this type, so a root of any other class
   * fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public final View divider;

  public final GridLayout attachmentGrid;

  public final AppCompatImageView avatarImage;

  public final ShapeableImageView postImage;

  public final AppCompatImageView verifiedIcon;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView bodyText;

  /**
   * Child binding for the included playlist card, built by
   * ItemWallPostAttachmentPlaylistBinding.bind on the view found under playlist_attachment, so
   * that card's own five views are checked as part of this bind.
   */
  public final ItemWallPostAttachmentPlaylistBinding playlistAttachment;

  public ItemCommonWallPostBinding(ConstraintLayout rootView,
      MaterialButton actionButton, View divider,
      GridLayout attachmentGrid, AppCompatImageView avatarImage,
      ShapeableImageView postImage, AppCompatImageView verifiedIcon,
      RecyclerView recyclerView, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatTextView dateText,
      AppCompatTextView bodyText,
      ItemWallPostAttachmentPlaylistBinding playlistAttachment) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider = divider;
    this.attachmentGrid = attachmentGrid;
    this.avatarImage = avatarImage;
    this.postImage = postImage;
    this.verifiedIcon = verifiedIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.bodyText = bodyText;
    this.playlistAttachment = playlistAttachment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCommonWallPostBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params suited to
    // parent without adding the view yet; attaching happens only in the next step. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_common_wall_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCommonWallPostBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Each lookup first stores its id in id, so when a break leaves this block, id names the first
    // view that was not found and later lookups never run. For example, if avatar_image is absent,
    // the three earlier views are found, the break runs with id set to R.id.avatar_image, and the
    // thrown message ends with that id's resource name.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.attachment_grid;
      GridLayout attachmentGrid = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGrid == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.post_image;
      ShapeableImageView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.verified_icon;
      AppCompatImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.body_text;
      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.playlist_attachment;
      View playlistAttachment = ViewBindings.findChildViewById(rootView, id);
      if (playlistAttachment == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is found; any exception it throws for its
      // own missing children leaves this method directly rather than through the message below.
      ItemWallPostAttachmentPlaylistBinding binding_playlistAttachment = ItemWallPostAttachmentPlaylistBinding.bind(playlistAttachment);

      return new ItemCommonWallPostBinding((ConstraintLayout) rootView, actionButton, divider,
          attachmentGrid, avatarImage, postImage, verifiedIcon, recyclerView, titleText,
          subtitleText, dateText, bodyText, binding_playlistAttachment);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into a readable
    // name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
