/*
 * Binds the vk_fragment_library layout, whose four parts are included layouts, each wrapped in its
 * own binding. inflate creates the view tree and delegates to bind. bind looks up each include in
 * turn and binds it at once, so a missing child inside an include fails in that include's bind
 * before later includes are checked. The result gives callers the list screen, toolbar, empty
 * state and placeholder screen as sub-bindings over one ConstraintLayout root.
 */
package com.galnorix.vmp.vk.library.ui.databinding;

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
import com.galnorix.vmp.vk.library.ui.R;

/**
 * The fields are sub-bindings, not views; reach the actual widgets through each one's own fields
 * or its getRoot.
 */
public final class VkFragmentLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /**
   * Bound with PlaceholderScreenVkLibraryBinding.bind, so it carries that layout's four
   * placeholders and its content list.
   */
  @NonNull
  public final PlaceholderScreenVkLibraryBinding placeholderScreen;

  public VkFragmentLibraryBinding(@NonNull ConstraintLayout root,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderScreenVkLibraryBinding placeholderScreen) {
    this.root = root;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.placeholderScreen = placeholderScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VkFragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vk_fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VkFragmentLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Each step finds an include's root by ID and then binds inside it. The order list_screen,
    // toolbar, empty_state, placeholder_screen decides which missing ID gets reported.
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
      PlaceholderScreenVkLibraryBinding binding_placeholderScreen = PlaceholderScreenVkLibraryBinding.bind(placeholderScreen);

      return new VkFragmentLibraryBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyState, binding_placeholderScreen);
    }
    // Example: if toolbar is missing, list_screen has already been bound, id is R.id.toolbar, and
    // the thrown message names the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
