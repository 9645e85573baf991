/*
 * Exposes a MaterialCardView through a public mutable field; getRoot returns null until a caller
 * assigns rootView.
 */
package com.galnorix.vmp.vk.group.details.ui.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewGroupMusicButtonBinding implements ViewBinding {
  public MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
