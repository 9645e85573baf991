/*
 * Holds a ConstraintLayout root in a public, non-final field; getRoot returns whatever that field
 * currently holds.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemChannelHistoryTrackBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
