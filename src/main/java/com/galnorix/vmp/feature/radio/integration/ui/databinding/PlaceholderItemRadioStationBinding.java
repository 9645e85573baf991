/*
 * Wraps any View as its root with no cast and no child lookups, so bind can fail only on a null
 * root, where it throws a NullPointerException with the message rootView.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemRadioStationBinding implements ViewBinding {
  @NonNull public final View rootView;

  public PlaceholderItemRadioStationBinding(@NonNull final View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemRadioStationBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderItemRadioStationBinding(rootView);
  }
}
