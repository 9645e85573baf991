/*
 * Holds typed references to the search-history row layout: a ConstraintLayout root with an icon, a
 * chip group and a title. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id and throws with the missing view's resource name if one is absent. The object keeps
 * only these references.
 */
package com.galnorix.vmp.feature.common.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galnorix.vmp.feature.common.search.ui.R;

public final class ItemCommonSearchHistoryElementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final ChipGroup historyChipGroup;

  @NonNull
  public final AppCompatTextView historyTitle;

  public ItemCommonSearchHistoryElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView historyIcon, @NonNull ChipGroup historyChipGroup,
      @NonNull AppCompatTextView historyTitle) {
    this.rootView = rootView;
    this.historyIcon = historyIcon;
    this.historyChipGroup = historyChipGroup;
    this.historyTitle = historyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSearchHistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies layout params without the view being added to it.
    // When attachToParent is true the view is added just below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_common_search_history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSearchHistoryElementBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that failed.
      // For example, a missing historyChipGroup leaves id at R.id.historyChipGroup, and
      // historyTitle is never looked up.
      id = R.id.historyIcon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.historyChipGroup;
      ChipGroup historyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyChipGroup == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      AppCompatTextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCommonSearchHistoryElementBinding((ConstraintLayout) rootView, historyIcon,
          historyChipGroup, historyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
