/*
 * Binds a bottom sheet with a close button, an included loading indicator, a switch, a content
 * container, a divider and a title. bind finds the children in that order, wraps the loading view
 * in its own CommonViewLoadingBinding, and throws naming the first missing ID; inflate builds the
 * layout and then calls bind.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.galnorix.vmp.common.ui.R;

/** View binding for the {@code fragment_rounded_bottom_sheet} layout. */
public final class FragmentRoundedBottomSheetBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final AppCompatImageView closeButton;

  /**
   * Holds the nested binding rather than the view; its root is the indicator itself.
   */
  @NonNull public final CommonViewLoadingBinding loadingView;

  @NonNull public final MaterialSwitch switchView;

  @NonNull public final FrameLayout container;

  /**
   * Typed as a plain View, so a view of any kind with this ID is accepted.
   */
  @NonNull public final View divider;

  @NonNull public final TextView titleView;

  public FragmentRoundedBottomSheetBinding(
      @NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton,
      @NonNull CommonViewLoadingBinding loadingView,
      @NonNull MaterialSwitch switchView,
      @NonNull FrameLayout container,
      @NonNull View divider,
      @NonNull TextView titleView) {
    this.root = root;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
    this.switchView = switchView;
    this.container = container;
    this.divider = divider;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRoundedBottomSheetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the missing child's ID here.
    int id;
    missingId: {
      id = R.id.bottom_sheet_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included view must itself be an AVLoadingIndicatorView, since the nested bind casts
      // it; another type throws a ClassCastException rather than the missing-view error.
      CommonViewLoadingBinding binding_loadingView = CommonViewLoadingBinding.bind(loadingView);

      id = R.id.bottom_sheet_switch;
      MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All six children were found by this point, and rootView must be a ConstraintLayout for the
      // cast.
      return new FragmentRoundedBottomSheetBinding((ConstraintLayout) rootView, closeButton,
          binding_loadingView, switchView, container, divider, titleView);
    }
    // For example, if the switch is missing, the close button and loading view are bound first,
    // then id is left at R.id.bottom_sheet_switch and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentRoundedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root, then added to parent only when
    // asked; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_rounded_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
