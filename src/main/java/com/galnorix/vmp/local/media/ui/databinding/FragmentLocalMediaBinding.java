/*
 * Holds typed references to the views of the fragment_local_media layout: a ConstraintLayout root
 * plus four nested bindings for the list screen, toolbar, empty state and placeholder. inflate
 * builds the view tree without attaching it, adds it to the parent only on request, then passes it
 * to bind. bind looks up each child by id in a fixed order and wraps each one in its own binding
 * class. It throws with the resource name of the first id it cannot find, so a returned instance
 * always has every field set.
 */
package com.galnorix.vmp.local.media.ui.databinding;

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
import com.galnorix.vmp.local.media.ui.R;

/**
 * A view binding class for files with {@code fragment_local_media} layout.
 */
public final class FragmentLocalMediaBinding implements ViewBinding {
  /** The root view that is used for this ViewBinding. */
  @NonNull
  public final ConstraintLayout rootView;

  /** The view to bind for {@code list_screen}. */
  @NonNull
  public final CommonListScreenBinding listScreen;

  /** The view to bind for {@code toolbar}. */
  @NonNull
  public final ToolbarTransparentBinding toolbar;

  /** The view to bind for {@code empty_state}. */
  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  /** The view to bind for {@code placeholder}. */
  @NonNull
  public final PlaceholderScreenLocalMediaBinding placeholder;

  /**
   * Stores the given views without checking them; only bind ensures that all four were found
   * first.
   */
  public FragmentLocalMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderScreenLocalMediaBinding placeholder) {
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

  /**
   * Inflate an instance of {@link FragmentLocalMediaBinding} from the provided parameters.
   */
  @NonNull
  public static FragmentLocalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is added by hand below; passing parent still
    // lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_local_media, parent, false);
    // When attachToParent is true, parent must not be null, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an instance of {@link FragmentLocalMediaBinding} from the provided {@link View} root.
   */
  @NonNull
  public static FragmentLocalMediaBinding bind(@NonNull View root) {
    // id always holds the id being searched for, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below;
    // reaching the return means all four lookups succeeded.
    missingId: {
      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(root, id);
      if (listScreen == null) {
        break missingId;
      }
      // Each found child is wrapped before the next lookup, so the order is list_screen, toolbar,
      // empty_state, then placeholder, and only the first missing one is reported.
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding binding_toolbar = ToolbarTransparentBinding.bind(toolbar);

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(root, id);
      if (emptyState == null) {
        break missingId;
      }
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(root, id);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderScreenLocalMediaBinding binding_placeholder = PlaceholderScreenLocalMediaBinding.bind(placeholder);

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentLocalMediaBinding((ConstraintLayout) root, binding_listScreen,
          binding_toolbar, binding_emptyState, binding_placeholder);
    }
    // Turns the numeric id into its full resource name for the exception message; for example, a
    // layout without a toolbar fails with the resource name of R.id.toolbar.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
