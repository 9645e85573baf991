/*
 * Wraps a layout whose root is a single Chip with no bound child views, so bind only checks for
 * null and casts the root, while inflate builds it and may add it to parent.
 */
package com.galnorix.vmp.feature.common.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.galnorix.vmp.feature.common.search.ui.R;

public final class ItemCommonSearchQueryChipElementBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public ItemCommonSearchQueryChipElementBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSearchQueryChipElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_search_query_chip_element, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSearchQueryChipElementBinding bind(@NonNull View rootView) {
    // This null check is the only validation; a root that is not a Chip fails at the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCommonSearchQueryChipElementBinding((Chip) rootView);
  }
}
