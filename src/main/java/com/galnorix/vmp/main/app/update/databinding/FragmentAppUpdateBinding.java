package com.galnorix.vmp.main.app.update.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.main.app.update.R;

/**
 * A view binding class for files with {@code fragment_app_update} layout.
 */
public final class FragmentAppUpdateBinding implements ViewBinding {
  /** The root view that is used for this ViewBinding. */
  @NonNull
  public final ConstraintLayout rootView;

  /** The view to bind for {@code update_button}. */
  @NonNull
  public final MaterialButton updateButton;

  /** The view to bind for {@code icon_image}. */
  @NonNull
  public final ShapeableImageView iconImage;

  /** The view to bind for {@code downloading_item}. */
  @NonNull
  public final ItemUpdateDownloadingBinding downloadingItem;

  /** The view to bind for {@code top_divider}. */
  @NonNull
  public final View topDivider;

  /** The view to bind for {@code bottom_divider}. */
  @NonNull
  public final View bottomDivider;

  /** The view to bind for {@code scroll_view}. */
  @NonNull
  public final NestedScrollView scrollView;

  /** The view to bind for {@code notes_text}. */
  @NonNull
  public final AppCompatTextView notesText;

  /** The view to bind for {@code version_text}. */
  @NonNull
  public final AppCompatTextView versionText;

  public FragmentAppUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton updateButton, @NonNull ShapeableImageView iconImage,
      @NonNull ItemUpdateDownloadingBinding downloadingItem, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView notesText, @NonNull AppCompatTextView versionText) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.iconImage = iconImage;
    this.downloadingItem = downloadingItem;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.scrollView = scrollView;
    this.notesText = notesText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate an instance of {@link FragmentAppUpdateBinding} from the provided parameters.
   */
  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand below. Passing parent still
    // lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.fragment_app_update, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent even though it is marked nullable. A null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an instance of {@link FragmentAppUpdateBinding} from the provided {@link View} root.
   */
  @NonNull
  public static FragmentAppUpdateBinding bind(@NonNull View root) {
    int id;
    // Each lookup assigns id first, so a break leaves id naming the first missing view. When
    // several views are absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.update_button;
      // The lookup is generic, so the cast happens at this assignment. A view of another class
      // under this id throws ClassCastException.
      MaterialButton updateButton = ViewBindings.findChildViewById(root, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ShapeableImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.downloading_item;
      // The include is found as a plain View and then bound by its own class. That class throws if
      // its own children are missing.
      View downloadingItem = ViewBindings.findChildViewById(root, id);
      if (downloadingItem == null) {
        break missingId;
      }
      ItemUpdateDownloadingBinding binding_downloadingItem = ItemUpdateDownloadingBinding.bind(downloadingItem);

      id = R.id.top_divider;
      // Both dividers are typed as plain View, so any view class with these ids is accepted.
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.notes_text;
      AppCompatTextView notesText = ViewBindings.findChildViewById(root, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.version_text;
      AppCompatTextView versionText = ViewBindings.findChildViewById(root, id);
      if (versionText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast fails.
      return new FragmentAppUpdateBinding((ConstraintLayout) root, updateButton, iconImage,
          binding_downloadingItem, topDivider, bottomDivider, scrollView, notesText, versionText);
    }
    // This line is reached only via break, so id is the missing view's id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
