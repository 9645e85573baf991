/*
 * Wraps a placeholder layout whose LinearLayout root has no child views referenced; bind only
 * checks for null and casts.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemArtistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PlaceholderItemArtistBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemArtistBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding holding a null root could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderItemArtistBinding((LinearLayout) rootView);
  }
}
