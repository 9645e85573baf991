/*
 * Binds the catalog section screen. bind finds a frame container, a list screen, a toolbar and two
 * empty-state views under a ConstraintLayout root, and wraps all but the container in their own
 * binding types. The first id that cannot be found stops the lookup and is named in a
 * NullPointerException, so a returned binding always has every field set.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class FragmentCatalogSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /**
   * Same type as emptyState but bound from the separate id R.id.emptyStateAlt. The two fields
   * therefore wrap different views.
   */
  @NonNull
  public final CommonEmptyStateViewBinding emptyStateAlt;

  /**
   * Looked up under R.id.list rather than an id matching the field name. A missing list view is
   * reported as id/list.
   */
  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  /**
   * emptyState and emptyStateAlt are adjacent parameters of the same type, so swapping them
   * compiles and silently exchanges the two views. bind passes them in this declared order.
   */
  public FragmentCatalogSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CommonListScreenBinding listScreen,
      @NonNull ToolbarTransparentBinding toolbar, @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull CommonEmptyStateViewBinding emptyStateAlt) {
    this.rootView = rootView;
    this.container = container;
    this.emptyState = emptyState;
    this.emptyStateAlt = emptyStateAlt;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      // Children are checked in the order container, list, toolbar, emptyState, emptyStateAlt. If
      // both empty states are missing, only emptyState is reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.list;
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

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.emptyStateAlt;
      View emptyStateAlt = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateAlt == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyStateAlt = CommonEmptyStateViewBinding.bind(emptyStateAlt);

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException after every child was found.
      return new FragmentCatalogSectionBinding((ConstraintLayout) rootView, container, binding_listScreen, binding_toolbar, binding_emptyState, binding_emptyStateAlt);
    }
    // For example, if only the toolbar is absent, id holds R.id.toolbar when the block is left,
    // and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
