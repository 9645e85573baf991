/*
 * Wraps a placeholder view whose root is a LinearLayoutCompat and binds no child views. bind
 * rejects a null view with a NullPointerException, then casts it, so a view of another type throws
 * ClassCastException.
 */
package com.galnorix.vmp.vk.track.list.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderScreenVkTrackListBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public PlaceholderScreenVkTrackListBinding(LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static PlaceholderScreenVkTrackListBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderScreenVkTrackListBinding((LinearLayoutCompat) rootView);
  }
}
