/*
 * Wraps one MaterialCardView as a ViewBinding root; getRoot returns whatever the public, mutable
 * cardView field holds when it is called.
 */
package com.galnorix.vmp.vk.library.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class VkItemLibraryBlockBinding implements ViewBinding {
  public MaterialCardView cardView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return cardView;
  }
}
