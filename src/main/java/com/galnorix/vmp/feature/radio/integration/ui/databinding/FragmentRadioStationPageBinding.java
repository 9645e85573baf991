/*
 * Binds the radio station page from R.layout.fragment_radio_station_page, with the same shape as
 * the main page: a list screen, toolbar, empty state and placeholder, each found by id and wrapped
 * in its own binding class. The placeholder uses PlaceholderScreenRadioChannelListBinding, the
 * same type as the favourites screen, but is found at R.id.placeholder_screen rather than a
 * favourites-specific id. bind checks ids in order and throws a NullPointerException naming the
 * first missing one.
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

public final class FragmentRadioStationPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyStateView;

  /**
   * Same placeholder binding type as FragmentFavouriteChannelsBinding, so both screens expose the
   * same placeholder fields.
   */
  @NonNull
  public final PlaceholderScreenRadioChannelListBinding placeholderScreen;

  public FragmentRadioStationPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyStateView,
      @NonNull PlaceholderScreenRadioChannelListBinding placeholderScreen) {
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
   * parent supplies layout parameters during inflation. With attachToParent true it must be
   * non-null, because addView is called on it before bind.
   */
  @NonNull
  public static FragmentRadioStationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_radio_station_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRadioStationPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null lookup at any step breaks out of missingId with id still set to that step's id. The
      // nested bind calls run only for views that were found.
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
      PlaceholderScreenRadioChannelListBinding binding_placeholderScreen = PlaceholderScreenRadioChannelListBinding.bind(placeholderScreen);

      return new FragmentRadioStationPageBinding((ConstraintLayout) rootView, binding_listScreen,
          binding_toolbar, binding_emptyStateView, binding_placeholderScreen);
    }
    // Runs only after a break. Resource names read as package:type/entry, so the thrown message
    // points to the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
