/*
 * Holds typed references to the search screen's views. bind looks up a list, an empty view and two
 * included layouts inside a ConstraintLayout root, wraps each included layout in its own binding,
 * and returns them all together. Any missing child stops the lookup and raises an exception naming
 * that child's resource id, so a returned instance has every field set.
 */
package com.galnorix.vmp.vk.search.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.vk.search.ui.R;

public final class VkFragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final VkPlaceholderScreenSearchBinding placeholder;

  public VkFragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View emptyView,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull VkPlaceholderScreenSearchBinding placeholder) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyState = emptyState;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VkFragmentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with i set to the id of the first missing view.
    int i = R.id.recycler_view;
    // Ids are checked in a fixed order, and the exception names only the first missing one. For
    // example, if the list is found but empty_view is not, i still holds R.id.empty_view when
    // control reaches the throw.
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
      if (recyclerView == null) {
        break missingId;
      }

      i = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, i);
      if (emptyView == null) {
        break missingId;
      }

      i = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, i);
      if (emptyState == null) {
        break missingId;
      }
      // The included layout is bound as soon as its view is found, so an error from its own bind
      // surfaces before the later ids are checked.
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      i = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, i);
      if (placeholder == null) {
        break missingId;
      }
      VkPlaceholderScreenSearchBinding binding_placeholder = VkPlaceholderScreenSearchBinding.bind(placeholder);

      // The cast runs only after every child is found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VkFragmentSearchBinding((ConstraintLayout) rootView, recyclerView, emptyView,
          binding_emptyState, binding_placeholder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
