/*
 * Holds direct references to the four children of an empty-state layout rooted at a LinearLayout,
 * so callers reach the button, image, title and subtitle without repeated lookups. Callers inflate
 * the layout themselves and pass its root to bind. bind resolves each child by id in a fixed order
 * and either returns a fully populated binding or throws. The fields are final, and getRoot hands
 * back the same root that was passed to bind.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

public final class CommonEmptyStateViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton emptyStateButton;

  @NonNull
  public final AppCompatImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateTitle;

  @NonNull
  public final TextView emptyStateSubtitle;

  public CommonEmptyStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton emptyStateButton, @NonNull AppCompatImageView emptyStateImage,
      @NonNull TextView emptyStateTitle, @NonNull TextView emptyStateSubtitle) {
    this.rootView = rootView;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateTitle = emptyStateTitle;
    this.emptyStateSubtitle = emptyStateSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves the children in the order button, image, title, subtitle; the first null result
   * leaves the labeled block with id still holding that lookup's id.
   */
  @NonNull
  public static CommonEmptyStateViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path: any break skips the return and falls through
    // to the exception below.
    missingId: {
      id = R.id.empty_state_button;
      MaterialButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.empty_state_image;
      AppCompatImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.empty_state_title;
      TextView emptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitle == null) {
        break missingId;
      }

      id = R.id.empty_state_subtitle;
      TextView emptyStateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateSubtitle == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; any other root type throws
      // ClassCastException, even after all four children were found.
      return new CommonEmptyStateViewBinding((LinearLayout) rootView, emptyStateButton,
          emptyStateImage, emptyStateTitle, emptyStateSubtitle);
    }
    // id names the first missing child: if only the title is absent, getResourceName yields a name
    // in package:id/empty_state_title form, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
