/*
 * Holds typed references to the views of the vk_dialog_remove_track_from_library layout, so
 * callers reach them without repeated lookups. inflate builds the layout and passes its root to
 * bind. bind finds seven required children in a fixed order and wraps the included action button
 * row in its own binding. It then returns a filled instance, or throws an exception that names the
 * first child it could not find.
 */
package com.galnorix.vmp.vk.integration.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galnorix.vmp.common.ui.components.databinding.ViewBottomSheetActionButtonRowBinding;
import com.galnorix.vmp.vk.integration.ui.R;

/**
 * Every field is final and set once in the constructor, so an instance reflects the views found
 * when it was bound. It keeps references only and does not change the views itself.
 */
public final class VkDialogRemoveTrackFromLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Nested binding for the included row, built by that row's own bind call, so the row's children
   * are reached through this object.
   */
  @NonNull
  public final ViewBottomSheetActionButtonRowBinding actionButtonRow;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final MaterialSwitch toggleSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Takes views that are already resolved; bind is the path that checks they exist, so a direct
   * caller must supply non-null views itself.
   */
  public VkDialogRemoveTrackFromLibraryBinding(@NonNull ConstraintLayout root,
      @NonNull ViewBottomSheetActionButtonRowBinding actionButtonRow,
      @NonNull MaterialCardView cardView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull ShapeableImageView imageView, @NonNull MaterialSwitch toggleSwitch,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.actionButtonRow = actionButtonRow;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VkDialogRemoveTrackFromLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout parameters; attaching
    // happens below through addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.vk_dialog_remove_track_from_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VkDialogRemoveTrackFromLibraryBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when the block is left early it still holds the ID that
    // failed.
    int id;
    // Leaving this labeled block by break means a lookup returned null; the only normal exit is
    // the return inside it.
    missingId: {
      id = R.id.action_button_row;
      View actionButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonRow == null) {
        break missingId;
      }
      // If the row's own bind finds one of its children missing, it throws its own exception
      // before the remaining lookups here run.
      ViewBottomSheetActionButtonRowBinding binding_actionButtonRow = ViewBottomSheetActionButtonRowBinding.bind(actionButtonRow);

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      MaterialSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout raises
      // ClassCastException, but only after every lookup has succeeded.
      return new VkDialogRemoveTrackFromLibraryBinding((ConstraintLayout) rootView, binding_actionButtonRow,
          cardView, linearLayout, imageView, toggleSwitch, titleText, subtitleText);
    }
    // Example: if toggle_switch is absent, id equals R.id.toggle_switch here and the message ends
    // with its full resource name. Checks after it never run, so only the first gap in the order
    // above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
