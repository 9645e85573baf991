/*
 * Binds a ConstraintLayout root and four plain child views found by id. bind looks them up in a
 * fixed order, first to fourth, and builds the holder only when all four exist. Otherwise the
 * labeled block is left early and a NullPointerException names the first missing id. There is no
 * inflate method, so the root comes from the caller.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class PlaceholderChannelOnAirBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * Typed only as View, so any widget class placed under that id is accepted.
   */
  @NonNull public final View firstPlaceholder;

  @NonNull public final View secondPlaceholder;

  @NonNull public final View thirdPlaceholder;

  @NonNull public final View fourthPlaceholder;

  public PlaceholderChannelOnAirBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View firstPlaceholder, @NonNull final View secondPlaceholder,
      @NonNull final View thirdPlaceholder, @NonNull final View fourthPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderChannelOnAirBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Example: if R.id.transient__2 and R.id.implements__2 resolve but R.id.instanceof__2 does
      // not, id holds R.id.instanceof__2 at the break and the fourth lookup never runs.
      id = R.id.transient__2;
      final View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.implements__2;
      final View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.instanceof__2;
      final View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = R.id.synchronized__2;
      final View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of another type fails with ClassCastException
      // only after all four children were found.
      return new PlaceholderChannelOnAirBinding((ConstraintLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, fourthPlaceholder);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
