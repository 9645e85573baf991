/*
 * Gives typed access to the playlist edit header's views after checking that each one exists.
 * inflate creates the view_playlist_edit_header layout and passes its root to bind. bind looks up
 * six children in a fixed order and either returns a complete binding or throws, naming the first
 * absent ID. Field names differ from the layout IDs they come from: for example,
 * imagePlaylistCover is found under R.id.cover and progressCoverUploading under R.id.progress.
 * Renaming an ID in the layout therefore means editing the matching lookup and its failure branch
 * together.
 */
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
 * Binding for the edit header: the imagePlaylistCover image and its action view, the title field and its
 * layout, the description input and a progressCoverUploading bar.
 */
public final class ViewPlaylistEditHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imagePlaylistCover;

  @NonNull
  public final TextInputLayout inputLayoutPlaylistTitle;

  @NonNull
  public final TextInputEditText inputPlaylistTitle;

  @NonNull
  public final AppCompatEditText inputPlaylistDescription;

  @NonNull
  public final ProgressBar progressCoverUploading;

  @NonNull
  public final PlaylistCoverActionView viewPlaylistCoverAction;

  public ViewPlaylistEditHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imagePlaylistCover, @NonNull TextInputLayout inputLayoutPlaylistTitle,
      @NonNull TextInputEditText inputPlaylistTitle, @NonNull AppCompatEditText inputPlaylistDescription,
      @NonNull ProgressBar progressCoverUploading, @NonNull PlaylistCoverActionView viewPlaylistCoverAction) {
    this.rootView = rootView;
    this.imagePlaylistCover = imagePlaylistCover;
    this.inputLayoutPlaylistTitle = inputLayoutPlaylistTitle;
    this.inputPlaylistTitle = inputPlaylistTitle;
    this.inputPlaylistDescription = inputPlaylistDescription;
    this.progressCoverUploading = progressCoverUploading;
    this.viewPlaylistCoverAction = viewPlaylistCoverAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistEditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater builds layout params from it
    // without adding the view. The addView below attaches the view only when asked, and bind runs
    // in both cases.
    View root = inflater.inflate(R.layout.view_playlist_edit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistEditHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID of the first lookup that failed. Each branch sets it before leaving the
    // labelled block.
    int id;
    missingId: {
      // The failure message uses the layout ID name, so a missing cover image is reported as
      // id/cover, not as imagePlaylistCover.
      ShapeableImageView imagePlaylistCover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (imagePlaylistCover == null) {
        id = R.id.cover;
        break missingId;
      }

      TextInputLayout inputLayoutPlaylistTitle = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (inputLayoutPlaylistTitle == null) {
        id = R.id.titleLayout;
        break missingId;
      }

      // titleInput is looked up from the header root rather than from inputLayoutPlaylistTitle, so
      // bind does not check that the input sits inside that layout.
      TextInputEditText inputPlaylistTitle = ViewBindings.findChildViewById(rootView, R.id.titleInput);
      if (inputPlaylistTitle == null) {
        id = R.id.titleInput;
        break missingId;
      }

      AppCompatEditText inputPlaylistDescription = ViewBindings.findChildViewById(rootView, R.id.descriptionInput);
      if (inputPlaylistDescription == null) {
        id = R.id.descriptionInput;
        break missingId;
      }

      ProgressBar progressCoverUploading = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progressCoverUploading == null) {
        id = R.id.progress;
        break missingId;
      }

      // The generic lookup casts to PlaylistCoverActionView at this assignment. A coverAction view
      // of another class throws ClassCastException instead of reaching the null check.
      PlaylistCoverActionView viewPlaylistCoverAction = ViewBindings.findChildViewById(rootView, R.id.coverAction);
      if (viewPlaylistCoverAction == null) {
        id = R.id.coverAction;
        break missingId;
      }

      return new ViewPlaylistEditHeaderBinding((ConstraintLayout) rootView, imagePlaylistCover, inputLayoutPlaylistTitle,
          inputPlaylistTitle, inputPlaylistDescription, progressCoverUploading, viewPlaylistCoverAction);
    }
    // This line is reached only through a break. getResourceName turns the int into
    // package:type/entry form for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
