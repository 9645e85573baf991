/*
 * Collects typed references to five placeholder views inside a LinearLayout root, so callers can
 * reach them without repeated ID lookups. bind walks the IDs from first to fifth and stops at the
 * first absent one, throwing with its resource name. Otherwise it returns a binding whose fields
 * are all non-null. getRoot hands back the same LinearLayout that was passed to bind.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.playlist.ui.R;

public final class PlaceholderPlaylistHeaderButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View firstButtonPlaceholder;

  @NonNull
  public final View secondButtonPlaceholder;

  @NonNull
  public final View thirdButtonPlaceholder;

  @NonNull
  public final View fourthButtonPlaceholder;

  @NonNull
  public final View fifthButtonPlaceholder;

  public PlaceholderPlaylistHeaderButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull View firstButtonPlaceholder, @NonNull View secondButtonPlaceholder,
      @NonNull View thirdButtonPlaceholder, @NonNull View fourthButtonPlaceholder,
      @NonNull View fifthButtonPlaceholder) {
    this.rootView = rootView;
    this.firstButtonPlaceholder = firstButtonPlaceholder;
    this.secondButtonPlaceholder = secondButtonPlaceholder;
    this.thirdButtonPlaceholder = thirdButtonPlaceholder;
    this.fourthButtonPlaceholder = fourthButtonPlaceholder;
    this.fifthButtonPlaceholder = fifthButtonPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderPlaylistHeaderButtonsBinding bind(@NonNull View view) {
    // Holds the ID of the lookup that failed. Each null branch assigns it and then breaks out of
    // the labelled block to the error path below.
    int id;
    missingId: {
      // Lookups run in field order. If both the first and third placeholders are absent, only
      // firstButtonPlaceholder is named in the exception, because the break skips the remaining
      // checks.
      View firstButtonPlaceholder = ViewBindings.findChildViewById(view, R.id.firstButtonPlaceholder);
      if (firstButtonPlaceholder == null) {
        id = R.id.firstButtonPlaceholder;
        break missingId;
      }

      View secondButtonPlaceholder = ViewBindings.findChildViewById(view, R.id.secondButtonPlaceholder);
      if (secondButtonPlaceholder == null) {
        id = R.id.secondButtonPlaceholder;
        break missingId;
      }

      View thirdButtonPlaceholder = ViewBindings.findChildViewById(view, R.id.thirdButtonPlaceholder);
      if (thirdButtonPlaceholder == null) {
        id = R.id.thirdButtonPlaceholder;
        break missingId;
      }

      View fourthButtonPlaceholder = ViewBindings.findChildViewById(view, R.id.fourthButtonPlaceholder);
      if (fourthButtonPlaceholder == null) {
        id = R.id.fourthButtonPlaceholder;
        break missingId;
      }

      View fifthButtonPlaceholder = ViewBindings.findChildViewById(view, R.id.fifthButtonPlaceholder);
      if (fifthButtonPlaceholder == null) {
        id = R.id.fifthButtonPlaceholder;
        break missingId;
      }

      // findChildViewById does not search the root itself, so these five views must be descendants
      // of it. The cast then requires the root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new PlaceholderPlaylistHeaderButtonsBinding((LinearLayout) view, firstButtonPlaceholder,
          secondButtonPlaceholder, thirdButtonPlaceholder, fourthButtonPlaceholder,
          fifthButtonPlaceholder);
    }
    // The int ID is resolved to its package:type/entry name for the message. The exception type is
    // NullPointerException even though the cause is a missing view, so callers catching by type
    // must catch that.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
