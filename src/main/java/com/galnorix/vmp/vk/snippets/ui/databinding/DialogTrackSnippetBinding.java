/*
 * Gives typed access to the views of the track snippet dialog layout. inflate builds the layout
 * and hands its root to bind, which finds a button, an image, a segment progress bar, four text
 * views and two included layouts by id, wrapping the included ones in their own bindings. The
 * first id that cannot be found ends the lookup with an exception naming it, so a returned
 * instance has every field filled.
 */
package com.galnorix.vmp.vk.snippets.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.custom.SegmentProgressBar;
import com.galnorix.vmp.common.ui.components.databinding.CommonEmptyStateViewBinding;
import com.galnorix.vmp.vk.snippets.ui.R;

public final class DialogTrackSnippetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final SegmentProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final CommonEmptyStateViewBinding emptyState;

  @NonNull
  public final PlaceholderDialogSnippetBinding placeholder;

  public DialogTrackSnippetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ShapeableImageView image,
      @NonNull SegmentProgressBar progressBar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView durationText, @NonNull TextView timeText,
      @NonNull CommonEmptyStateViewBinding emptyState,
      @NonNull PlaceholderDialogSnippetBinding placeholder) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.emptyState = emptyState;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the parent can supply layout parameters without the view
   * being added yet. When attachToParent is true the view is then added explicitly, which needs a
   * non-null parent.
   */
  @NonNull
  public static DialogTrackSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_track_snippet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the inflated root through the same checks a direct caller of bind gets, so a layout
    // missing any required id fails here.
    return bind(root);
  }

  @NonNull
  public static DialogTrackSnippetBinding bind(@NonNull View rootView) {
    // Leaves the block with i set to the id of the first missing view.
    int i = R.id.action_button;
    // Nine lookups run in a fixed order, and i is updated before each one so the throw below
    // reports the id that returned null. For example, if the button and image are found but
    // segment_progress_bar is not, the message names segment_progress_bar.
    missingId: {
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, i);
      if (actionButton == null) {
        break missingId;
      }

      i = R.id.dialog_image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, i);
      if (image == null) {
        break missingId;
      }

      i = R.id.segment_progress_bar;
      SegmentProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
      if (progressBar == null) {
        break missingId;
      }

      i = R.id.dialog_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, i);
      if (titleText == null) {
        break missingId;
      }

      i = R.id.dialog_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
      if (subtitleText == null) {
        break missingId;
      }

      i = R.id.dialog_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, i);
      if (durationText == null) {
        break missingId;
      }

      i = R.id.dialog_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, i);
      if (timeText == null) {
        break missingId;
      }

      i = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, i);
      if (emptyState == null) {
        break missingId;
      }
      // The included empty-state layout is handed to its own bind only after its view exists; that
      // call can throw on its own missing children.
      CommonEmptyStateViewBinding binding_emptyState = CommonEmptyStateViewBinding.bind(emptyState);

      i = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, i);
      if (placeholder == null) {
        break missingId;
      }
      PlaceholderDialogSnippetBinding binding_placeholder = PlaceholderDialogSnippetBinding.bind(placeholder);

      // The root is cast to ConstraintLayout last, so a wrong root type is reported only after all
      // children resolve.
      return new DialogTrackSnippetBinding((ConstraintLayout) rootView, actionButton, image,
          progressBar, titleText, subtitleText, durationText, timeText, binding_emptyState,
          binding_placeholder);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }
}
