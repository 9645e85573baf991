/*
 * Binds a following-updates block: a header container, an author image, a RecyclerView of updates
 * and two text views under a ConstraintLayout root. inflate creates item_block_following_updates
 * and delegates to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBlockFollowingUpdatesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView authorImage;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * Looked up under R.id.list, not an id named after the field, so a missing list is reported as
   * id/list.
   */
  @NonNull
  public final RecyclerView updateList;

  /**
   * The parameters run header, image, list, primary, secondary, unlike the field order.
   * primaryText and secondaryText are both TextViews, so swapping them compiles and shows each
   * text in the other's view.
   */
  public ItemBlockFollowingUpdatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull ShapeableImageView authorImage,
      @NonNull RecyclerView updateList, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.authorImage = authorImage;
    this.headerContainer = headerContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.updateList = updateList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockFollowingUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout params but is not attached here. addView below runs only when
    // attachToParent is true, and before bind.
    View root = inflater.inflate(R.layout.item_block_following_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockFollowingUpdatesBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.authorImage;
      ShapeableImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView updateList = ViewBindings.findChildViewById(rootView, id);
      if (updateList == null) {
        break missingId;
      }

      // The text ids carry an updates prefix that the field names lack. The error message uses the
      // prefixed id.
      id = R.id.updatesPrimaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.updatesSecondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemBlockFollowingUpdatesBinding((ConstraintLayout) rootView, headerContainer,
          authorImage, updateList, primaryText, secondaryText);
    }
    // For example, if the header and the list are both absent, the header is checked first, so id
    // holds R.id.headerContainer and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
