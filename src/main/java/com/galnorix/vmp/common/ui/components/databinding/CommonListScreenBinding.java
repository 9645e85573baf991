/*
 * Binds a layout whose root is itself a RecyclerView, so the binding holds no child references and
 * getRoot returns that same view.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CommonListScreenBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public CommonListScreenBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListScreenBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with message rootView, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    return new CommonListScreenBinding((RecyclerView) rootView);
  }
}
