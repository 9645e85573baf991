/*
 * Binds the favourite-channels screen. inflate creates R.layout.fragment_favourite_channels, and
 * bind finds five included sub-layouts by id and wraps each in its own binding type, so callers
 * reach nested views through fields such as listScreen or toolbar. Lookups run in field order, and
 * the first missing id aborts binding with a NullPointerException that names it. Both empty-state
 * fields share the CommonEmptyStateViewBinding type but come from different ids.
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

public final class FragmentFavouriteChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  /**
   * Bound from R.id.favourites_empty_state_view, not R.id.empty_state_view, which feeds
   * secondaryEmptyStateView instead. The field names do not mirror the ids, so check the id before
   * changing either field.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyStateView;

  @NonNull
  public final CommonEmptyStateViewBinding secondaryEmptyStateView;

  /**
   * Bound from R.id.favourites_placeholder_screen, whereas the main and station page bindings look
   * up R.id.placeholder_screen.
   */
  @NonNull
  public final PlaceholderScreenRadioChannelListBinding placeholderScreen;

  public FragmentFavouriteChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyStateView,
      @NonNull CommonEmptyStateViewBinding secondaryEmptyStateView,
      @NonNull PlaceholderScreenRadioChannelListBinding placeholderScreen) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyStateView = emptyStateView;
    this.secondaryEmptyStateView = secondaryEmptyStateView;
    this.placeholderScreen = placeholderScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only for layout parameters, and attaching happens through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentFavouriteChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favourite_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each included layout is first found as a plain View and then handed to its own binding's
      // bind. A null result breaks out before that bind is attempted, leaving id set to the
      // missing include.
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

      id = R.id.favourites_empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyStateView = CommonEmptyStateViewBinding.bind(emptyStateView);

      id = R.id.empty_state_view;
      View secondaryEmptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryEmptyStateView == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_secondaryEmptyStateView = CommonEmptyStateViewBinding.bind(secondaryEmptyStateView);

      id = R.id.favourites_placeholder_screen;
      View placeholderScreen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScreen == null) {
        break missingId;
      }
      PlaceholderScreenRadioChannelListBinding binding_placeholderScreen = PlaceholderScreenRadioChannelListBinding.bind(placeholderScreen);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFavouriteChannelsBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyStateView, binding_secondaryEmptyStateView,
          binding_placeholderScreen);
    }
    // Reached only via break, when id holds the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
