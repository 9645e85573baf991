/*
 * Gives typed access to the fragment_vk_track_list layout's children. inflate expands the layout
 * detached, adds the root to the parent only when asked, and passes that root to bind. bind finds
 * the five required children by id, wraps each in its nested binding, and builds the object around
 * the root cast to ConstraintLayout. The first missing child stops construction with a
 * NullPointerException naming its resource. All fields are public, final and set once by the
 * constructor.
 */
package com.galnorix.vmp.vk.track.list.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.track.list.ui.R;

public final class FragmentVkTrackListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CommonEmptyStateViewBinding emptyStateFirst;

  public final CommonEmptyStateViewBinding emptyStateSecond;

  public final CommonListScreenBinding listScreen;

  public final PlaceholderScreenVkTrackListBinding placeholderScreen;

  public final ToolbarTransparentBinding toolbar;

  public FragmentVkTrackListBinding(ConstraintLayout rootView,
      CommonEmptyStateViewBinding emptyStateFirst,
      CommonEmptyStateViewBinding emptyStateSecond,
      CommonListScreenBinding listScreen,
      PlaceholderScreenVkTrackListBinding placeholderScreen,
      ToolbarTransparentBinding toolbar) {
    this.rootView = rootView;
    this.emptyStateFirst = emptyStateFirst;
    this.emptyStateSecond = emptyStateSecond;
    this.listScreen = listScreen;
    this.placeholderScreen = placeholderScreen;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVkTrackListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the inflated layout itself,
    // because passing true would make inflate return the parent instead; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_vk_track_list, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVkTrackListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path, with id still holding the id that failed; for example, if list_screen is absent, id
    // equals R.id.list_screen and the message names that resource.
    missingId: {
      id = R.id.empty_state_first;
      View emptyStateFirst = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateFirst == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyStateFirst = CommonEmptyStateViewBinding.bind(emptyStateFirst);

      id = R.id.empty_state_second;
      View emptyStateSecond = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSecond == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyStateSecond = CommonEmptyStateViewBinding.bind(emptyStateSecond);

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
      PlaceholderScreenVkTrackListBinding binding_placeholderScreen = PlaceholderScreenVkTrackListBinding.bind(placeholderScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentVkTrackListBinding((ConstraintLayout) rootView, binding_emptyStateFirst,
          binding_emptyStateSecond, binding_listScreen, binding_placeholderScreen, binding_toolbar);
    }
    // This point is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
