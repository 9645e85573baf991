package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView;
import com.galnorix.vmp.vk.playlist.ui.R;

/**
 * Binding for the edit header: the cover image and its action view, the title field and its
 * layout, the description input and a progress bar.
 */
public final class ViewPlaylistEditHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PlaylistCoverActionView coverAction;

  public ViewPlaylistEditHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull TextInputLayout titleLayout,
      @NonNull TextInputEditText titleInput, @NonNull AppCompatEditText descriptionInput,
      @NonNull ProgressBar progress, @NonNull PlaylistCoverActionView coverAction) {
    this.rootView = rootView;
    this.cover = cover;
    this.titleLayout = titleLayout;
    this.titleInput = titleInput;
    this.descriptionInput = descriptionInput;
    this.progress = progress;
    this.coverAction = coverAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. With attach set to true, inflate would return the
    // parent, and bind would then search the wrong root. Adding the view by hand keeps root as the
    // inflated view.
    View root = inflater.inflate(R.layout.view_playlist_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistEditHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child breaks out with its id set. The rest of the children are not looked
    // up.
    missingId: {
      // The lookup result is taken as the declared type. A view of another class under this id
      // throws ClassCastException rather than the missing-id error.
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        id = R.id.titleLayout;
        break missingId;
      }

      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, R.id.titleInput);
      if (titleInput == null) {
        id = R.id.titleInput;
        break missingId;
      }

      AppCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, R.id.descriptionInput);
      if (descriptionInput == null) {
        id = R.id.descriptionInput;
        break missingId;
      }

      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        id = R.id.progress;
        break missingId;
      }

      PlaylistCoverActionView coverAction = ViewBindings.findChildViewById(rootView, R.id.coverAction);
      if (coverAction == null) {
        id = R.id.coverAction;
        break missingId;
      }

      // All six children were found. Only the root cast can still fail here.
      return new ViewPlaylistEditHeaderBinding((ConstraintLayout) rootView, cover, titleLayout,
          titleInput, descriptionInput, progress, coverAction);
    }
    // Reached only through a break, so id always holds the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
