/*
 * Wraps a layout whose root is an AVLoadingIndicatorView; bind only checks for null and casts, and
 * FragmentRoundedBottomSheetBinding uses it for its included loading view.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;

/** View binding for the {@code common_view_loading} layout. */
public final class CommonViewLoadingBinding implements ViewBinding {
  @NonNull public final AVLoadingIndicatorView root;

  public CommonViewLoadingBinding(@NonNull AVLoadingIndicatorView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AVLoadingIndicatorView getRoot() {
    return root;
  }

  @NonNull
  public static CommonViewLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of another type here causes a ClassCastException.
    return new CommonViewLoadingBinding((AVLoadingIndicatorView) rootView);
  }
}
