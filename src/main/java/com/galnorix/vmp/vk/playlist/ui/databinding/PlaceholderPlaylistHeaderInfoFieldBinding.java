/*
 * Wraps a layout whose only bound view is its LinearLayout root, so bind performs no child lookups
 * and getRoot simply returns that root.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderPlaylistHeaderInfoFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PlaceholderPlaylistHeaderInfoFieldBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderPlaylistHeaderInfoFieldBinding bind(@NonNull View rootView) {
    // A null argument is rejected with the parameter name as the message. A non-null view that is
    // not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderPlaylistHeaderInfoFieldBinding((LinearLayout) rootView);
  }
}
