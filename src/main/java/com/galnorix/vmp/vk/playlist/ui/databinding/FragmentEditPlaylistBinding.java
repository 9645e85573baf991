/*
 * Binds the edit-playlist screen, a FrameLayout whose two bound children are both includes: a
 * shared list screen and a placeholder. bind looks up list_screen and then
 * placeholder_edit_screen, and hands each found view to the matching nested binding's bind. The
 * result exposes their inner views through listScreen and placeholder. inflate feeds a freshly
 * inflated fragment_edit_playlist tree into the same bind.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.vk.playlist.ui.R;

public final class FragmentEditPlaylistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final PlaceholderEditPlaylistScreenBinding placeholder;

  public FragmentEditPlaylistBinding(@NonNull FrameLayout rootView,
      @NonNull CommonListScreenBinding listScreen,
      @NonNull PlaceholderEditPlaylistScreenBinding placeholder) {
    this.rootView = rootView;
    this.listScreen = listScreen;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the new root itself; passing true would return the parent and
    // send bind the wrong view.
    View root = inflater.inflate(R.layout.fragment_edit_playlist, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      // The list screen is bound before placeholder_edit_screen is looked up, so a fault inside
      // this include is reported before a missing placeholder.
      CommonListScreenBinding binding_listScreen = CommonListScreenBinding.bind(listScreen);

      id = R.id.placeholder_edit_screen;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // placeholder holds the include with id placeholder_edit_screen.
      PlaceholderEditPlaylistScreenBinding binding_placeholder = PlaceholderEditPlaylistScreenBinding.bind(placeholder);

      // Requires a FrameLayout root; another type throws ClassCastException.
      return new FragmentEditPlaylistBinding((FrameLayout) rootView, binding_listScreen,
          binding_placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
