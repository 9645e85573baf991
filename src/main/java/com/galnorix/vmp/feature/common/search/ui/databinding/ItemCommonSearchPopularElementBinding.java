/*
 * Holds typed references to the popular-searches row layout: a ConstraintLayout root, a chip group
 * and a title. inflate builds the view tree and hands it to bind. bind requires both children and
 * otherwise throws with the missing id's resource name.
 */
package com.galnorix.vmp.feature.common.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galnorix.vmp.feature.common.search.ui.R;

public final class ItemCommonSearchPopularElementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup popularChipGroup;

  @NonNull
  public final AppCompatTextView popularTitle;

  public ItemCommonSearchPopularElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup popularChipGroup, @NonNull AppCompatTextView popularTitle) {
    this.rootView = rootView;
    this.popularChipGroup = popularChipGroup;
    this.popularTitle = popularTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSearchPopularElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is not added during inflation. With attachToParent true
    // it is added just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_common_search_popular_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSearchPopularElementBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // The chip group is checked first, so if both children are missing the error names
      // popularChipGroup and popularTitle is never looked up.
      id = R.id.popularChipGroup;
      ChipGroup popularChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (popularChipGroup == null) {
        break missingId;
      }

      id = R.id.popularTitle;
      AppCompatTextView popularTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularTitle == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ItemCommonSearchPopularElementBinding((ConstraintLayout) rootView,
          popularChipGroup, popularTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
