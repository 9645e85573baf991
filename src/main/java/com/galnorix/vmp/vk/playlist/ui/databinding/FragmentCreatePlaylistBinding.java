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

/**
 * Binds fragment_create_playlist: a create button plus the included edit header, held as a nested
 * binding.
 */
public final class FragmentCreatePlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton buttonCreate;

  @NonNull
  public final ViewPlaylistEditHeaderBinding editHeader;

  public FragmentCreatePlaylistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton buttonCreate, @NonNull ViewPlaylistEditHeaderBinding editHeader) {
    this.rootView = rootView;
    this.buttonCreate = buttonCreate;
    this.editHeader = editHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done below so it can be skipped.
    View root = inflater.inflate(R.layout.fragment_create_playlist, parent, false);
    // A null parent with attachToParent true throws.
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
      MaterialButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreate == null) {
        break missingId;
      }

      id = R.id.edit_header;
      View editHeader = ViewBindings.findChildViewById(rootView, id);
      if (editHeader == null) {
        break missingId;
      }
      // The found include root is handed to ViewPlaylistEditHeaderBinding.bind, so the field holds
      // that binding, not a plain view.
      ViewPlaylistEditHeaderBinding binding_editHeader = ViewPlaylistEditHeaderBinding.bind(editHeader);

      // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
      return new FragmentCreatePlaylistBinding((LinearLayoutCompat) rootView, buttonCreate,
          binding_editHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
