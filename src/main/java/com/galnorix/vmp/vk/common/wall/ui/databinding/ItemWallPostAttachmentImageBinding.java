/*
 * Wraps the item_wall_post_attachment_image layout, whose root is itself a ShapeableImageView, so
 * the binding holds just that one view; inflate creates the view and passes it to bind.
 */
package com.galnorix.vmp.vk.common.wall.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.vk.common.wall.ui.R;

public final class ItemWallPostAttachmentImageBinding implements ViewBinding {
  public final ShapeableImageView rootView;

  public ItemWallPostAttachmentImageBinding(ShapeableImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ShapeableImageView getRoot() {
    return rootView;
  }

  public static ItemWallPostAttachmentImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wall_post_attachment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWallPostAttachmentImageBinding bind(View rootView) {
    // Only the root is checked, since there are no children to look up; a null argument fails here
    // with the message rootView instead of failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWallPostAttachmentImageBinding((ShapeableImageView) rootView);
  }
}
