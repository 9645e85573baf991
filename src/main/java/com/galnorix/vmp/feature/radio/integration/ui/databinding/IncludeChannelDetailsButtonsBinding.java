/*
 * Gives typed access to five buttons in the channel-details button row. There is no inflate
 * method, so the row must already be inflated elsewhere and its root passed to bind. bind checks
 * the buttons in order and throws a NullPointerException naming the first absent id.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class IncludeChannelDetailsButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  /**
   * Stores the references without checks. All five are expected to be MaterialButtons under the
   * ConstraintLayout root.
   */
  public IncludeChannelDetailsButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull MaterialButton fifthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is searched under rootView, and the result is assigned to a MaterialButton variable. A
   * view of another type under that id therefore fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public static IncludeChannelDetailsButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.details_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.details_third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.details_fourth_button;
      MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.details_fifth_button;
      MaterialButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      // The cast requires the row's top element to be a ConstraintLayout.
      return new IncludeChannelDetailsButtonsBinding((ConstraintLayout) rootView, firstButton,
          secondButton, thirdButton, fourthButton, fifthButton);
    }
    // For example, if only details_fifth_button is missing, the four earlier lookups pass and the
    // message names that fifth id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
