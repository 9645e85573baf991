/*
 * Holds typed references to the views of the custom-channel edit screen, so callers avoid repeated
 * id lookups. inflate builds the tree from R.layout.fragment_edit_custom_channel and passes its
 * root to bind. bind looks up twelve child views by id in a fixed order and passes them, with the
 * root, to the constructor. Each field is final and set once, so a binding instance always refers
 * to the tree it was bound to, and a new tree needs a new instance. If a child is missing, bind
 * stops with a NullPointerException that names that id.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class FragmentEditCustomChannelBinding implements ViewBinding {
  /**
   * This is the top-level view of the bound tree. bind casts the view it receives to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final PlaylistCoverActionView coverActionView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText urlInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputLayout urlLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentEditCustomChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull FrameLayout contentFrame,
      @NonNull PlaylistCoverActionView coverActionView, @NonNull ShapeableImageView coverImage,
      @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText urlInput,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout urlLayout,
      @NonNull TextView titleText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.contentFrame = contentFrame;
    this.coverActionView = coverActionView;
    this.coverImage = coverImage;
    this.nameInput = nameInput;
    this.urlInput = urlInput;
    this.nameLayout = nameLayout;
    this.urlLayout = urlLayout;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  /**
   * Returns the same root the constructor received, typed as ConstraintLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout
   * parameters during inflation, and the root is added by hand before bind runs. With
   * attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentEditCustomChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_custom_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCustomChannelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just returned null.
    int id;
    // Each lookup returns null when no view with that id exists under rootView, and the first null
    // breaks out and skips the remaining lookups. For example, if the name input is present but
    // edit_url_input is not, id is edit_url_input at the break and the error names it.
    missingId: {
      id = R.id.edit_primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.edit_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.edit_tertiary_button;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.edit_content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.edit_cover_action_view;
      PlaylistCoverActionView coverActionView = ViewBindings.findChildViewById(rootView, id);
      if (coverActionView == null) {
        break missingId;
      }

      id = R.id.edit_cover_image;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.edit_name_input;
      AppCompatEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.edit_url_input;
      AppCompatEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.edit_url_layout;
      TextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.edit_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new FragmentEditCustomChannelBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, tertiaryButton, contentFrame, coverActionView, coverImage, nameInput,
          urlInput, nameLayout, urlLayout, titleText, progressBar);
    }
    // Resolves the numeric id to its resource name for a readable message. This line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
