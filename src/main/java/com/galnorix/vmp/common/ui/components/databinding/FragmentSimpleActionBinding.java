/*
 * Binds a layout whose root is a LinearLayoutCompat with no referenced children; inflate creates
 * it from R.layout.fragment_simple_action, and bind only checks for null and casts.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.galnorix.vmp.common.ui.components.R;

public final class FragmentSimpleActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public FragmentSimpleActionBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself rather than parent, while parent can still provide
    // layout params.
    View root = inflater.inflate(R.layout.fragment_simple_action, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleActionBinding bind(@NonNull View rootView) {
    // The explicit check throws with message rootView, even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat fails here with ClassCastException.
    return new FragmentSimpleActionBinding((LinearLayoutCompat) rootView);
  }
}
