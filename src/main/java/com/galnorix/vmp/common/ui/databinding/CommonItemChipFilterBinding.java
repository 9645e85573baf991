/*
 * Wraps a layout whose root is a single Chip; inflate creates it and bind casts the root, with no
 * child lookups.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.galnorix.vmp.common.ui.R;

/** View binding for the {@code common_item_chip_filter} layout. */
public final class CommonItemChipFilterBinding implements ViewBinding {
  @NonNull public final Chip root;

  public CommonItemChipFilterBinding(@NonNull Chip root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return root;
  }

  @NonNull
  public static CommonItemChipFilterBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the parameter name as the message, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CommonItemChipFilterBinding((Chip) rootView);
  }

  @NonNull
  public static CommonItemChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps parent's layout
    // parameters on the view while bind still receives the inflated root; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.common_item_chip_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
