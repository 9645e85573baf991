/*
 * Binds the artist list screen's layout: bind looks up four required child views by id under the
 * root, wraps each in its own binding, and returns them together with the root as one object. If
 * any is absent it throws, naming the missing id, instead of returning a partial binding.
 */
package com.galnorix.vmp.vk.artist.list.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.artist.list.ui.R;

@SuppressWarnings("unused")
public final class FragmentArtistListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /**
   * Nested binding for the placeholder screen, filled by that class's own bind.
   */
  @NonNull
  public final PlaceholderScreenArtistListBinding placeholder;

  public FragmentArtistListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderScreenArtistListBinding placeholder) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id on the
    // view that was not found.
    missingId: {
      id = R.id.listScreen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        // Later views are not searched once one is missing; only the first absent id in the order
        // listScreen, toolbar, emptyState, placeholder is reported.
        break missingId;
      }
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderScreenArtistListBinding binding_placeholder = PlaceholderScreenArtistListBinding.bind(placeholder);

      // The cast requires the root passed in to be a ConstraintLayout; any other view type throws
      // ClassCastException.
      return new FragmentArtistListBinding((ConstraintLayout) rootView, binding_listScreen, binding_toolbar,
          binding_emptyState, binding_placeholder);
    }
    // getResourceName gives the full resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
