/*
 * Binds the profile music fragment's ConstraintLayout root and four included sub-layouts, exposing
 * each include as its own binding rather than as a plain view. bind finds each include's root view
 * by ID, hands it at once to that include's bind, and then moves on. As a result, the fields hold
 * nested bindings for the list screen, transparent toolbar, empty state and loading placeholder.
 * inflate creates fragment_vk_profile_music and delegates to bind.
 */
package com.galnorix.vmp.vk.profile.music.ui.databinding;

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
import com.galnorix.vmp.vk.profile.music.ui.R;

public final class FragmentVkProfileMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final PlaceholderScreenProfileMusicBinding placeholder;

  public FragmentVkProfileMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderScreenProfileMusicBinding placeholder) {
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
  public static FragmentVkProfileMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent-derived layout params apply without
    // attaching the view. With a null parent the layout is inflated without such params.
    View root = inflater.inflate(R.layout.fragment_vk_profile_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVkProfileMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View listScreen = ViewBindings.findChildViewById(rootView, R.id.listScreen);
      if (listScreen == null) {
        id = R.id.listScreen;
        break missingId;
      }
      // The nested bind runs before the next ID is checked. Any exception it throws for a view
      // missing inside the list screen therefore propagates ahead of a missing toolbar or later
      // ID.
      CommonListScreenBinding listScreenBinding = CommonListScreenBinding.bind(listScreen);

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      ToolbarTransparentBinding toolbarBinding = ToolbarTransparentBinding.bind(toolbar);

      View emptyState = ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        id = R.id.emptyState;
        break missingId;
      }
      CommonEmptyStateViewBinding emptyStateBinding = CommonEmptyStateViewBinding.bind(emptyState);

      // This lookup comes last. PlaceholderScreenProfileMusicBinding.bind below requires this view
      // to be a ConstraintLayout holding its own six children, so the whole skeleton layout is
      // validated here too.
      View placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder);
      if (placeholder == null) {
        id = R.id.placeholder;
        break missingId;
      }
      PlaceholderScreenProfileMusicBinding placeholderBinding = PlaceholderScreenProfileMusicBinding.bind(placeholder);

      // Only the nested bindings are stored, not the raw include views. Callers reach those views
      // through each binding's getRoot.
      return new FragmentVkProfileMusicBinding((ConstraintLayout) rootView, listScreenBinding,
          toolbarBinding, emptyStateBinding, placeholderBinding);
    }
    // Only the first failing top-level ID in the order list screen, toolbar, empty state,
    // placeholder is named. It appears in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
