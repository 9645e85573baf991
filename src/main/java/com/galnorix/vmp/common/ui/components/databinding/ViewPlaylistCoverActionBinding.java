/*
 * Binds a frame-layout root holding an icon and a text label; bind finds the icon first, then the
 * label, and throws naming whichever is missing first.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;

/** View binding for the {@code view_playlist_cover_action} layout. */
public final class ViewPlaylistCoverActionBinding implements ViewBinding {
  @NonNull public final FrameLayout root;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final TextView label;

  public ViewPlaylistCoverActionBinding(
      @NonNull FrameLayout root,
      @NonNull AppCompatImageView icon,
      @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPlaylistCoverActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block name the child that was not
      // found.
      id = R.id.cover_action_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.cover_action_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout for this cast to succeed.
      return new ViewPlaylistCoverActionBinding((FrameLayout) rootView, icon, label);
    }
    // Only a break reaches here; if both children are missing, the icon's ID is reported because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
