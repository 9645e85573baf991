/*
 * Binds the playlist list screen, which is a floating action button plus four included layouts,
 * each turned into its own binding. bind is the only entry point, so the view tree must be
 * inflated elsewhere. It checks the button first, then the empty state, list, placeholder screen
 * and toolbar, and returns an instance only when all five are found.
 */
package com.galnorix.vmp.vk.playlist.list.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.playlist.list.ui.R;

/**
 * All fields are final and assigned once, so an instance stays tied to the view tree it was bound
 * from.
 */
public final class FragmentVkPlaylistListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The only direct widget field; the others are nested bindings.
   */
  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final CommonListScreenBinding listScreen;

  /**
   * Built by PlaceholderPlaylistListScreenBinding.bind, which itself requires eight placeholder
   * items, so having this field means all eight were found.
   */
  @NonNull
  public final PlaceholderPlaylistListScreenBinding placeholderScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  public FragmentVkPlaylistListBinding(@NonNull ConstraintLayout root,
      @NonNull ExtendedFloatingActionButton fab, @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull CommonListScreenBinding listScreen,
      @NonNull PlaceholderPlaylistListScreenBinding placeholderScreen,
      @NonNull ToolbarTransparentBinding toolbar) {
    this.root = root;
    this.fab = fab;
    this.emptyState = emptyState;
    this.listScreen = listScreen;
    this.placeholderScreen = placeholderScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVkPlaylistListBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.placeholder_screen;
      View placeholderScreen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScreen == null) {
        break missingId;
      }
      // A missing item inside the placeholder screen throws from that bind, before the toolbar
      // lookup below runs.
      PlaceholderPlaylistListScreenBinding binding_placeholderScreen = PlaceholderPlaylistListScreenBinding.bind(placeholderScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      return new FragmentVkPlaylistListBinding((ConstraintLayout) rootView, fab, binding_emptyState,
          binding_listScreen, binding_placeholderScreen, binding_toolbar);
    }
    // Example: with fab absent, id stays R.id.fab, nothing else is looked up, and the message
    // names the fab resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
