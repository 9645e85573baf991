/*
 * Binds the group details screen, whose ConstraintLayout root holds four included layouts: a list
 * screen, a transparent toolbar, an empty-state view and a placeholder screen. Each include is
 * found by id and then handed to its own binding class, and the four child bindings that result
 * are stored as final fields. There is no inflate method here, so bind must be given a root that
 * has already been inflated.
 */
package com.galnorix.vmp.vk.group.details.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.group.details.ui.R;

public final class FragmentVkGroupDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CommonListScreenBinding listScreen;

  public final ToolbarTransparentBinding toolbar;

  public final CommonEmptyStateViewBinding emptyState;

  public final PlaceholderScreenGroupDetailsBinding placeholderScreen;

  public FragmentVkGroupDetailsBinding(ConstraintLayout rootView,
      CommonListScreenBinding listScreen, ToolbarTransparentBinding toolbar,
      CommonEmptyStateViewBinding emptyState,
      PlaceholderScreenGroupDetailsBinding placeholderScreen) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.placeholderScreen = placeholderScreen;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVkGroupDetailsBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Lookups and nested binds alternate: each include's child binding is built as soon as that
    // include is found, so any exception from CommonListScreenBinding.bind surfaces before toolbar
    // is even looked up.
    missingId: {
      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.placeholder_screen;
      View placeholderScreen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScreen == null) {
        break missingId;
      }
      PlaceholderScreenGroupDetailsBinding binding_placeholderScreen = PlaceholderScreenGroupDetailsBinding.bind(placeholderScreen);

      return new FragmentVkGroupDetailsBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyState, binding_placeholderScreen);
    }
    // Only a missing include lands here; id still holds the one whose lookup returned null, for
    // example R.id.empty_state when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
