/*
 * Binds a LinearLayoutCompat root that has no children looked up by id, so bind only checks for
 * null and casts.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderChannelHistoryBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootView;

  public PlaceholderChannelHistoryBinding(@NonNull final LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderChannelHistoryBinding bind(@NonNull final View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and the
    // holder would carry a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderChannelHistoryBinding((LinearLayoutCompat) rootView);
  }
}
