/*
 * Wraps the root LinearLayout of the mini-player style bottom-sheet layout with four images, three
 * switches, three separators and a ConstraintLayout as typed final fields. inflate builds the tree
 * from the layout resource and hands it to bind. bind looks up all eleven children, stopping at
 * the first absent one, and passes them to the constructor. The binding's fields never change
 * after construction.
 */
package com.galnorix.vmp.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.galnorix.vmp.player.R;

public final class FragmentBottomSheetMiniPlayerStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View firstSeparator;

  @NonNull
  public final MaterialSwitch firstSwitch;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final MaterialSwitch secondSwitch;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final MaterialSwitch thirdSwitch;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * The parameter order differs from the field order above. Several parameters share a type (four
   * ImageViews, three MaterialSwitches, three Views), so passing two of them in swapped positions
   * still compiles but wires the wrong views to the wrong fields.
   */
  public FragmentBottomSheetMiniPlayerStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull MaterialSwitch firstSwitch,
      @NonNull MaterialSwitch secondSwitch, @NonNull MaterialSwitch thirdSwitch,
      @NonNull View firstSeparator, @NonNull ConstraintLayout constraintContainer,
      @NonNull View secondSeparator, @NonNull View thirdSeparator) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstSeparator = firstSeparator;
    this.firstSwitch = firstSwitch;
    this.fourthImage = fourthImage;
    this.secondImage = secondImage;
    this.secondSeparator = secondSeparator;
    this.secondSwitch = secondSwitch;
    this.thirdImage = thirdImage;
    this.thirdSeparator = thirdSeparator;
    this.thirdSwitch = thirdSwitch;
    this.constraintContainer = constraintContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetMiniPlayerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added to parent afterwards only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_mini_player_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetMiniPlayerStyleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing. With both
      // second_image and first_separator absent, the break after second_image fires first, so only
      // second_image is named.
      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.first_switch;
      MaterialSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.second_switch;
      MaterialSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.third_switch;
      MaterialSwitch thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.third_separator;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order or field order.
      // The cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentBottomSheetMiniPlayerStyleBinding((LinearLayout) rootView, firstImage,
          secondImage, thirdImage, fourthImage, firstSwitch, secondSwitch, thirdSwitch,
          firstSeparator, constraintContainer, secondSeparator, thirdSeparator);
    }
    // Only reachable by a break, at which point id holds the child that was not found;
    // getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
