/*
 * Holds typed references to four placeholder views and a content list found under a given root.
 * Only bind creates instances here. VkFragmentLibraryBinding calls bind on its included
 * placeholder_screen view, so a failure here surfaces while that outer bind is running.
 */
package com.galnorix.vmp.vk.library.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.library.ui.R;

/**
 * There is no inflate method, so the layout must already be inflated, by the caller or as part of
 * another layout, before bind is used.
 */
public final class PlaceholderScreenVkLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as plain View, so the binding assumes nothing about the widget class behind each
   * placeholder.
   */
  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  @NonNull
  public final View fourthPlaceholder;

  @NonNull
  public final LinearLayoutCompat contentList;

  public PlaceholderScreenVkLibraryBinding(@NonNull ConstraintLayout root,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder, @NonNull View fourthPlaceholder,
      @NonNull LinearLayoutCompat contentList) {
    this.root = root;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderScreenVkLibraryBinding bind(@NonNull View rootView) {
    // The five lookups run in declared order and each must succeed; id keeps the last ID tried so
    // the throw below can name it.
    int id;
    missingId: {
      id = R.id.first_placeholder;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.second_placeholder;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.third_placeholder;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = R.id.fourth_placeholder;
      View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      id = R.id.content_list;
      LinearLayoutCompat contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of a different type fails here with ClassCastException.
      return new PlaceholderScreenVkLibraryBinding((ConstraintLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, fourthPlaceholder, contentList);
    }
    // Example: with third_placeholder missing, the break leaves id at R.id.third_placeholder, so
    // the message names it and content_list is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
