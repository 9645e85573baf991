/*
 * Exposes a linear-layout root; getRoot returns the public, non-final root field as it currently
 * stands, without lookup.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding for the {@code item_person_horizontal} layout. */
public final class ItemPersonHorizontalBinding implements ViewBinding {
  @NonNull public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
