/*
 * Wraps a placeholder layout whose root is a LinearLayoutCompat with no child views referenced;
 * bind only checks the argument for null and casts it.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemPlaylistVerticalBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public PlaceholderItemPlaylistVerticalBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemPlaylistVerticalBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast and end up stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderItemPlaylistVerticalBinding((LinearLayoutCompat) rootView);
  }
}
