/*
 * Holds direct references to the views of the artist screen so callers do not repeat lookups. bind
 * takes an already inflated root and looks up each required child by id in a fixed order. It wraps
 * the empty state, list, placeholder and toolbar children in their own binding classes and passes
 * everything to the constructor. The first id not found ends the lookup and is named in a
 * NullPointerException, so bind either returns a binding with every field set or throws. getRoot
 * returns the same root that bind was given.
 */
package com.galnorix.vmp.vk.artist.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.vk.artist.ui.R;

public final class FragmentArtistBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Same object as rootView. It comes from casting the root, not from a lookup, because
   * ViewBindings.findChildViewById searches only the root's descendants and never matches the root
   * itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final CommonListScreenBinding listScreen;

  /**
   * Already bound when stored. PlaceholderScreenArtistBinding.bind has resolved its header, icon,
   * track block, divider and playlist block, or has thrown for the first one it could not find.
   */
  @NonNull
  public final PlaceholderScreenArtistBinding placeholderScreen;

  @NonNull
  public final AppCompatImageView artistImage;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView toolbarImage;

  /**
   * The parameter order differs from the field order, and several parameters share a type: the two
   * CoordinatorLayouts and the two AppCompatImageViews. Swapping such arguments still compiles but
   * stores the wrong view, so a call must follow this order exactly, as bind does.
   */
  public FragmentArtistBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonAdd,
      @NonNull CommonEmptyStateViewBinding emptyState, @NonNull AppCompatImageView artistImage,
      @NonNull LinearLayout contentLayout, @NonNull CommonListScreenBinding listScreen,
      @NonNull PlaceholderScreenArtistBinding placeholderScreen,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView title,
      @NonNull ToolbarTransparentBinding toolbar, @NonNull AppCompatImageView toolbarImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonAdd = buttonAdd;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyState = emptyState;
    this.listScreen = listScreen;
    this.placeholderScreen = placeholderScreen;
    this.artistImage = artistImage;
    this.toolbar = toolbar;
    this.title = title;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block with its id for the error below.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null when rootView is not a ViewGroup. A root with no children
      // therefore fails at this first lookup, and appBarLayout is the id reported.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.artistImage;
      AppCompatImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.listScreen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.placeholderScreen;
      View placeholderScreen = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScreen == null) {
        break missingId;
      }
      // A missing placeholder child makes PlaceholderScreenArtistBinding.bind throw its own
      // NullPointerException here. That happens before title, toolbar and toolbarImage are
      // checked.
      PlaceholderScreenArtistBinding binding_placeholderScreen = PlaceholderScreenArtistBinding.bind(placeholderScreen);

      // The cast is unchecked, so a root that is not a CoordinatorLayout throws ClassCastException
      // here rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.toolbarImage;
      AppCompatImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      // coordinatorLayout is passed twice, once as the root and once as the coordinator field,
      // which gives both fields the same reference.
      return new FragmentArtistBinding(coordinatorLayout, appBarLayout, buttonAdd,
          binding_emptyState, artistImage, contentLayout, binding_listScreen,
          binding_placeholderScreen, coordinatorLayout, title, binding_toolbar, toolbarImage);
    }
    // getResourceName turns the int id into the resource's full "package:id/entry" name for the
    // message. For example, if only title is absent, id still holds R.id.title, so the message
    // ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
