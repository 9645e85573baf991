/*
 * Holds a LinearLayoutCompat root in a public mutable field; getRoot returns whatever was last
 * assigned, which is null before any assignment.
 */
package com.galnorix.vmp.common.ui.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemPlaylistHorizontalBinding implements ViewBinding {
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
