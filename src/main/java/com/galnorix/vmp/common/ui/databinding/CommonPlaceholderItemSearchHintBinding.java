/*
 * Exposes a frame-layout root through getRoot, which returns the public, non-final root field as
 * it stands, without any lookup or check.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code common_placeholder_item_search_hint} layout. */
public final class CommonPlaceholderItemSearchHintBinding implements ViewBinding {
  @NonNull public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
