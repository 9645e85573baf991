/*
 * Exposes a frame-layout root; root is public and non-final, so getRoot returns whatever the field
 * holds when called.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code window_track_selection} layout. */
public final class WindowTrackSelectionBinding implements ViewBinding {
  @NonNull public FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
