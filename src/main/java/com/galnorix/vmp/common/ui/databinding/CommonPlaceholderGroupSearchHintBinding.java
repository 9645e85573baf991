/*
 * Exposes a linear-layout root; getRoot returns the current value of the public, non-final root
 * field, with no lookup or check.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code common_placeholder_group_search_hint} layout. */
public final class CommonPlaceholderGroupSearchHintBinding implements ViewBinding {
  @NonNull public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
