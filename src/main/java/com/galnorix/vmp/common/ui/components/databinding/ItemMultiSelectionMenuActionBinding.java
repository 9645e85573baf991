/*
 * Binds a layout whose root is itself a MaterialButton; the binding keeps only that root, and
 * getRoot returns it. inflate builds the view from R.layout.item_multi_selection_menu_action and
 * passes it to bind.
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

public final class ItemMultiSelectionMenuActionBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public ItemMultiSelectionMenuActionBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiSelectionMenuActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the button itself rather than parent, while parent can still supply
    // layout params.
    View root = inflater.inflate(R.layout.item_multi_selection_menu_action, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiSelectionMenuActionBinding bind(@NonNull View rootView) {
    // The explicit check throws with message rootView, even though the parameter is annotated
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton fails here with ClassCastException.
    return new ItemMultiSelectionMenuActionBinding((MaterialButton) rootView);
  }
}
