/*
 * Exposes a LinearLayoutCompat root; since root is public and non-final, getRoot returns whatever
 * view the field holds at the time.
 */
package com.galnorix.vmp.common.ui.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code common_item_shuffle_all} layout. */
public final class CommonItemShuffleAllBinding implements ViewBinding {
  @NonNull public LinearLayoutCompat root;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
