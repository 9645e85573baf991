/*
 * Wraps a LinearLayout root that has no children bound by id. bind rejects null and casts, so a
 * root of another type throws ClassCastException. The channel-list placeholder binding uses it for
 * each of its rows.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemRadioChannelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public PlaceholderItemRadioChannelBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemRadioChannelBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderItemRadioChannelBinding((LinearLayout) rootView);
  }
}
