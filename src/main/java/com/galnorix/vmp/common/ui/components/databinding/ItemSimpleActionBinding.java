/*
 * Binds a layout whose root is a MaterialButton and exposes that button under two names, rootView
 * and simpleActionButton. inflate builds it from R.layout.item_simple_action and calls bind, which
 * does no child lookups.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

public final class ItemSimpleActionBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton simpleActionButton;

  public ItemSimpleActionBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton simpleActionButton) {
    this.rootView = rootView;
    this.simpleActionButton = simpleActionButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the button rather than parent, while parent can still supply layout
    // params.
    View root = inflater.inflate(R.layout.item_simple_action, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleActionBinding bind(@NonNull View rootView) {
    // The explicit check throws with message rootView, even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the button itself
    MaterialButton materialButton = (MaterialButton) rootView;

    // Both fields refer to one object, so a listener or text set through simpleActionButton is the
    // same as one set through rootView or getRoot().
    return new ItemSimpleActionBinding(materialButton, materialButton);
  }
}
