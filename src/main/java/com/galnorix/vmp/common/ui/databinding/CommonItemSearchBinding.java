/*
 * Wraps a layout whose root is the app's SearchView; bind only null-checks and casts that root,
 * and inflate builds it from the layout first.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnorix.vmp.common.ui.R;
import com.galnorix.vmp.common.ui.components.SearchView;

/** View binding for the {@code common_item_search} layout. */
public final class CommonItemSearchBinding implements ViewBinding {
  @NonNull public final SearchView root;

  public CommonItemSearchBinding(@NonNull SearchView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return root;
  }

  @NonNull
  public static CommonItemSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw a ClassCastException.
    return new CommonItemSearchBinding((SearchView) rootView);
  }

  @NonNull
  public static CommonItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand so the returned binding wraps the inflated
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
