/*
 * Binds the custom channels screen: a ConstraintLayout root with an extended floating add button
 * and five included layouts. The includes are the list screen, toolbar, empty state, error state
 * and placeholder, each wrapped by its own binding. bind checks them in that order and throws an
 * exception naming the first id it cannot find. inflate creates the layout detached, attaches it
 * on request and binds it.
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

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class FragmentCustomChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  /**
   * emptyState and errorState share the type CommonEmptyStateViewBinding but are bound from
   * different ids, empty_state and error_state. They are two distinct binding objects over two
   * views.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final CommonEmptyStateViewBinding errorState;

  /**
   * Wraps the placeholder include in its own binding type, found under the id placeholder.
   */
  @NonNull
  public final PlaceholderScreenRadioChannelListBinding placeholder;

  public FragmentCustomChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addButton, @NonNull CommonListScreenBinding listScreen,
      @NonNull ToolbarTransparentBinding toolbar, @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull CommonEmptyStateViewBinding errorState,
      @NonNull PlaceholderScreenRadioChannelListBinding placeholder) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomChannelsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the throw below names the first missing view. The order is
    // add_button, list_screen, toolbar, empty_state, error_state, placeholder: with toolbar
    // (third) and error_state (fifth) both missing, toolbar is reported.
    missingId: {
      id = R.id.add_button;
      ExtendedFloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      // The null check above runs first, so an absent list_screen fails with this screen's message
      // before its own binding is ever asked to bind.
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

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_errorState = CommonEmptyStateViewBinding.bind(errorState);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderScreenRadioChannelListBinding binding_placeholder = PlaceholderScreenRadioChannelListBinding.bind(placeholder);

      // Every view was found. The root is cast to ConstraintLayout, which throws
      // ClassCastException for a root of another type.
      return new FragmentCustomChannelsBinding((ConstraintLayout) rootView, addButton,
          binding_listScreen, binding_toolbar, binding_emptyState, binding_errorState,
          binding_placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCustomChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the layout root for bind while still using parent for layout
    // params. A true attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_custom_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
