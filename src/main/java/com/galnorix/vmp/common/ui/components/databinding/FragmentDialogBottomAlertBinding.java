/*
 * Binds the bottom alert dialog layout, rooted at a ConstraintLayout, exposing an image container,
 * two guidelines, three shapeable image views, title and message texts, and a nested binding for
 * an included action-button row. inflate builds the tree and passes its root to bind. bind
 * resolves nine ids in order and then delegates the included row to
 * ViewBottomSheetActionButtonRowBinding.bind. Either level can throw a NullPointerException naming
 * a missing id, so a returned binding has every field set, including both row buttons.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.components.R;

public final class FragmentDialogBottomAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alertImageContainer;

  @NonNull
  public final Guideline alertGuidelineStart;

  @NonNull
  public final Guideline alertGuidelineEnd;

  @NonNull
  public final ShapeableImageView alertImageBackground;

  @NonNull
  public final ShapeableImageView alertImage;

  @NonNull
  public final ShapeableImageView alertIcon;

  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final AppCompatTextView alertMessage;

  /**
   * Held as a nested binding rather than a View, so the row's primary and secondary buttons are
   * reached through alertActions, and the row's own root through alertActions.getRoot().
   */
  @NonNull
  public final ViewBottomSheetActionButtonRowBinding alertActions;

  public FragmentDialogBottomAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alertImageContainer, @NonNull Guideline alertGuidelineStart,
      @NonNull Guideline alertGuidelineEnd, @NonNull ShapeableImageView alertImageBackground,
      @NonNull ShapeableImageView alertImage, @NonNull ShapeableImageView alertIcon,
      @NonNull AppCompatTextView alertTitle, @NonNull AppCompatTextView alertMessage,
      @NonNull ViewBottomSheetActionButtonRowBinding alertActions) {
    this.rootView = rootView;
    this.alertImageContainer = alertImageContainer;
    this.alertGuidelineStart = alertGuidelineStart;
    this.alertGuidelineEnd = alertGuidelineEnd;
    this.alertImageBackground = alertImageBackground;
    this.alertImage = alertImage;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.alertMessage = alertMessage;
    this.alertActions = alertActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root itself, not parent, while parent can still
    // supply layout params; attachment happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_alert, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomAlertBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one error path; each break leaves id set to the id just tried, so
    // only the earliest missing child is reported.
    missingId: {
      id = R.id.alert_image_container;
      FrameLayout alertImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertImageContainer == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, so a layout without either guideline makes
      // bind fail.
      id = R.id.alert_guideline_start;
      Guideline alertGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (alertGuidelineStart == null) {
        break missingId;
      }

      id = R.id.alert_guideline_end;
      Guideline alertGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (alertGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.alert_image_background;
      ShapeableImageView alertImageBackground = ViewBindings.findChildViewById(rootView, id);
      if (alertImageBackground == null) {
        break missingId;
      }

      // The three shapeable image views are checked background, image, icon; for example, a layout
      // with the first two but no icon fails with alert_icon.
      id = R.id.alert_image;
      ShapeableImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ShapeableImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alert_message;
      AppCompatTextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_actions;
      // Fetched as a plain View because its concrete type is checked later by the nested bind,
      // which casts it to FrameLayout.
      View alertActions = ViewBindings.findChildViewById(rootView, id);
      if (alertActions == null) {
        break missingId;
      }
      // If the row lacks action_row_primary_button or action_row_secondary_button, the nested bind
      // throws with that id instead of alert_actions, and this method's own error path is not
      // reached.
      ViewBottomSheetActionButtonRowBinding alertActionsBinding =
          ViewBottomSheetActionButtonRowBinding.bind(alertActions);

      // The cast requires a ConstraintLayout root; another type throws ClassCastException after
      // all children and the nested row have been bound.
      return new FragmentDialogBottomAlertBinding((ConstraintLayout) rootView, alertImageContainer,
          alertGuidelineStart, alertGuidelineEnd, alertImageBackground, alertImage, alertIcon,
          alertTitle, alertMessage, alertActionsBinding);
    }
    // Reached only from the nine lookups above; failures inside the nested row binding throw from
    // that binding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
