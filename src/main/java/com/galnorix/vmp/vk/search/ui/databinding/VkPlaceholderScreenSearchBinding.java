/*
 * Wraps a placeholder root that must be a LinearLayout. bind throws NullPointerException for a
 * null view and ClassCastException for any other view type, and it looks up no children.
 */
package com.galnorix.vmp.vk.search.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VkPlaceholderScreenSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public VkPlaceholderScreenSearchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VkPlaceholderScreenSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VkPlaceholderScreenSearchBinding((LinearLayout) rootView);
  }
}
