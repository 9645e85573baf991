/*
 * Holds a ConstraintLayout root in a public mutable field; getRoot returns whatever was last
 * assigned, which is null before any assignment.
 */
package com.galnorix.vmp.common.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemArtistBlockBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
