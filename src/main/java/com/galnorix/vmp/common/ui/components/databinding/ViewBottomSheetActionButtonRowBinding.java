/*
 * Binds an action button row rooted at a FrameLayout with primary and secondary MaterialButtons.
 * Callers pass an already inflated root to bind; FragmentDialogBottomAlertBinding.bind does so
 * with the view found under alert_actions, so a failure here surfaces while binding that dialog.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

public final class ViewBottomSheetActionButtonRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton actionRowPrimaryButton;

  @NonNull
  public final MaterialButton actionRowSecondaryButton;

  public ViewBottomSheetActionButtonRowBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton actionRowPrimaryButton,
      @NonNull MaterialButton actionRowSecondaryButton) {
    this.rootView = rootView;
    this.actionRowPrimaryButton = actionRowPrimaryButton;
    this.actionRowSecondaryButton = actionRowSecondaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the primary button, then the secondary; the first null result breaks out with id set
   * to that button's id.
   */
  @NonNull
  public static ViewBottomSheetActionButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives both lookups one shared exit to the exception path below.
    missingId: {
      id = R.id.action_row_primary_button;
      MaterialButton actionRowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (actionRowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.action_row_secondary_button;
      MaterialButton actionRowSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (actionRowSecondaryButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another type throws ClassCastException once both
      // buttons were found.
      return new ViewBottomSheetActionButtonRowBinding((FrameLayout) rootView,
          actionRowPrimaryButton, actionRowSecondaryButton);
    }
    // If both buttons are missing, the message names action_row_primary_button, since that lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
