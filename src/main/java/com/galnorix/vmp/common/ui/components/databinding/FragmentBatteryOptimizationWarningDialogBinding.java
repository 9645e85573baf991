/*
 * Binds the battery optimization warning dialog layout, rooted at a LinearLayoutCompat, to seven
 * final fields: confirm and cancel buttons, an image, and title, description, instructions and
 * note texts. inflate builds the tree and passes its root to bind. bind checks the children in
 * that same order, so when several are missing, only the earliest in that order is reported. A
 * binding exists only once every child was found, which lets callers use all fields without null
 * checks.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

public final class FragmentBatteryOptimizationWarningDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton batteryWarningConfirmButton;

  @NonNull
  public final MaterialButton batteryWarningCancelButton;

  @NonNull
  public final AppCompatImageView batteryWarningImage;

  @NonNull
  public final TextView batteryWarningTitle;

  @NonNull
  public final TextView batteryWarningDescription;

  @NonNull
  public final TextView batteryWarningInstructions;

  @NonNull
  public final TextView batteryWarningNote;

  /**
   * Stores the views as given; the constructor does no lookups of its own, so a caller using it
   * directly is responsible for passing the matching children.
   */
  public FragmentBatteryOptimizationWarningDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton batteryWarningConfirmButton,
      @NonNull MaterialButton batteryWarningCancelButton,
      @NonNull AppCompatImageView batteryWarningImage, @NonNull TextView batteryWarningTitle,
      @NonNull TextView batteryWarningDescription, @NonNull TextView batteryWarningInstructions,
      @NonNull TextView batteryWarningNote) {
    this.rootView = rootView;
    this.batteryWarningConfirmButton = batteryWarningConfirmButton;
    this.batteryWarningCancelButton = batteryWarningCancelButton;
    this.batteryWarningImage = batteryWarningImage;
    this.batteryWarningTitle = batteryWarningTitle;
    this.batteryWarningDescription = batteryWarningDescription;
    this.batteryWarningInstructions = batteryWarningInstructions;
    this.batteryWarningNote = batteryWarningNote;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryOptimizationWarningDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayoutCompat root rather than parent,
    // while parent can still supply layout params.
    View root = inflater.inflate(R.layout.fragment_battery_optimization_warning_dialog, parent,
        false);
    // With attachToParent true, parent must be non-null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryOptimizationWarningDialogBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one error path; each break leaves id set to the id that returned
    // null.
    missingId: {
      // The buttons are checked first, so if both buttons and the title were missing, the message
      // would name battery_warning_confirm_button.
      id = R.id.battery_warning_confirm_button;
      MaterialButton batteryWarningConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningConfirmButton == null) {
        break missingId;
      }

      id = R.id.battery_warning_cancel_button;
      MaterialButton batteryWarningCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningCancelButton == null) {
        break missingId;
      }

      id = R.id.battery_warning_image;
      AppCompatImageView batteryWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningImage == null) {
        break missingId;
      }

      // The four texts follow the image in the order title, description, instructions, note; a
      // missing note is reported only after all six earlier lookups succeed.
      id = R.id.battery_warning_title;
      TextView batteryWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningTitle == null) {
        break missingId;
      }

      id = R.id.battery_warning_description;
      TextView batteryWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningDescription == null) {
        break missingId;
      }

      id = R.id.battery_warning_instructions;
      TextView batteryWarningInstructions = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningInstructions == null) {
        break missingId;
      }

      id = R.id.battery_warning_note;
      TextView batteryWarningNote = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarningNote == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another root type throws ClassCastException
      // after every child has been found.
      return new FragmentBatteryOptimizationWarningDialogBinding((LinearLayoutCompat) rootView,
          batteryWarningConfirmButton, batteryWarningCancelButton, batteryWarningImage,
          batteryWarningTitle, batteryWarningDescription, batteryWarningInstructions,
          batteryWarningNote);
    }
    // getResourceName turns the failing id into its full resource name, for example one ending in
    // id/battery_warning_note when only the note is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
