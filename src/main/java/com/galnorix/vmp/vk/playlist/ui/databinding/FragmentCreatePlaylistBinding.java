/*
 * Binds the create-playlist layout, a LinearLayoutCompat root holding a save button and an
 * included edit header. inflate builds fragment_create_playlist detached and always routes the
 * result through bind. bind resolves button_create and then edit_header, and wraps the header in
 * its own binding. A missing id aborts with an exception naming it, so the fields of a returned
 * binding are never null.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.vk.playlist.ui.R;

public final class FragmentCreatePlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnSavePlaylist;

  @NonNull
  public final ViewPlaylistEditHeaderBinding viewPlaylistEditHeader;

  public FragmentCreatePlaylistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnSavePlaylist, @NonNull ViewPlaylistEditHeaderBinding viewPlaylistEditHeader) {
    this.rootView = rootView;
    this.btnSavePlaylist = btnSavePlaylist;
    this.viewPlaylistEditHeader = viewPlaylistEditHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With true here, inflate would return the parent instead of the new root, and bind would
    // search the wrong tree; the root is attached below instead.
    View root = inflater.inflate(R.layout.fragment_create_playlist, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePlaylistBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_create;
      // btnSavePlaylist holds the view with id button_create.
      MaterialButton btnSavePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnSavePlaylist == null) {
        break missingId;
      }

      id = R.id.edit_header;
      View viewPlaylistEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaylistEditHeader == null) {
        break missingId;
      }
      // This check passes once the include exists, but the header's own bind may still throw for a
      // child missing inside it.
      ViewPlaylistEditHeaderBinding binding_viewPlaylistEditHeader = ViewPlaylistEditHeaderBinding.bind(viewPlaylistEditHeader);

      // A root of any type other than LinearLayoutCompat fails this cast.
      return new FragmentCreatePlaylistBinding((LinearLayoutCompat) rootView, btnSavePlaylist,
          binding_viewPlaylistEditHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
