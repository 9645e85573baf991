/*
 * Wraps a placeholder layout whose root is a LinearLayoutCompat with no bound children. There is
 * no inflate, so bind must be given an already inflated view, which it casts.
 */
package com.galnorix.vmp.feature.lyrics.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderLyricsTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public PlaceholderLyricsTextBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderLyricsTextBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here; a root of another type throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderLyricsTextBinding((LinearLayoutCompat) rootView);
  }
}
