package com.galnorix.vmp.common.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code common_item_loading} layout. */
public final class CommonItemLoadingBinding implements ViewBinding {
  /**
   * This class never assigns it. getRoot returns it as it stands, null until set.
   */
  @NonNull public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
