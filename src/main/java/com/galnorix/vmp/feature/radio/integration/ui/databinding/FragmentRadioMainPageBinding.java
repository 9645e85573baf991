/*
 * Binds the radio main page from R.layout.fragment_radio_main_page. inflate creates the tree, and
 * bind finds four included sub-layouts, wraps each in its own binding class, and builds the
 * instance around the ConstraintLayout root. Unlike the favourites and station screens, its
 * placeholder uses PlaceholderScreenRadioMainPageBinding. A missing id stops binding with a
 * NullPointerException that carries the resource name.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class FragmentRadioMainPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyStateView;

  /**
   * Wraps the view found at R.id.placeholder_screen in the main-page placeholder binding.
   */
  @NonNull
  public final PlaceholderScreenRadioMainPageBinding placeholderScreen;

  public FragmentRadioMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyStateView,
      @NonNull PlaceholderScreenRadioMainPageBinding placeholderScreen) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyStateView = emptyStateView;
    this.placeholderScreen = placeholderScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added to parent
   * with addView, which requires parent to be non-null, and is then bound.
   */
  @NonNull
  public static FragmentRadioMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radio_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioMainPageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the failure path after the block can name whichever
    // view was missing.
    int id;
    // Lookups run in the order list screen, toolbar, empty state, placeholder. If the toolbar is
    // absent, for example, id is R.id.toolbar at the break and neither later view is searched.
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

      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyStateView = CommonEmptyStateViewBinding.bind(emptyStateView);

      id = R.id.placeholder_screen;
      View placeholderScreen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScreen == null) {
        break missingId;
      }
      PlaceholderScreenRadioMainPageBinding binding_placeholderScreen = PlaceholderScreenRadioMainPageBinding.bind(placeholderScreen);

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentRadioMainPageBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyStateView, binding_placeholderScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
