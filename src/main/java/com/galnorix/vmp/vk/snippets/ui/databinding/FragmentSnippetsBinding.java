/*
 * Binds the snippets screen, whose ConstraintLayout root holds three included layouts (a list
 * screen, a transparent toolbar and an empty state) and a LinearLayout container. bind resolves
 * them in order and wraps each included layout in its own binding as soon as it is found. It
 * throws naming the first id it cannot find.
 */
package com.galnorix.vmp.vk.snippets.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.snippets.ui.R;

public final class FragmentSnippetsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final LinearLayout container;

  public FragmentSnippetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyState, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here, so the caller must supply an already-inflated root.
   */
  @NonNull
  public static FragmentSnippetsBinding bind(@NonNull View rootView) {
    // Leaves the block with i set to the id of the first missing view.
    int i = R.id.list_screen;
    // i tracks the id being checked. If list_screen and toolbar resolve but empty_state does not,
    // the message names empty_state and the container is never looked up.
    missingId: {
      View listScreen = ViewBindings.findChildViewById(rootView, i);
      if (listScreen == null) {
        break missingId;
      }
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      i = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, i);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      i = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, i);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      // The container field is resolved by the id snippets_container.
      i = R.id.snippets_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, i);
      if (container == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once every child is present.
      return new FragmentSnippetsBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyState, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
