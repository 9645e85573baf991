/*
 * Holds a Chip as a binding root; getRoot returns whatever Chip is currently in the public,
 * non-final rootView field.
 */
package com.galnorix.vmp.feature.search.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ChipSearchServiceBinding implements ViewBinding {
  public Chip rootView;

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }
}
