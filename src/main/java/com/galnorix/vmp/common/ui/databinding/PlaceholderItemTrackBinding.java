/*
 * Binds one placeholder track row: a ConstraintLayout root with artwork, titleLine and
 * subtitleLine views. bind finds the three by id in that order and returns a holder only when all
 * exist, throwing with the first absent id otherwise. PlaceholderItemTrackBlockBinding uses it on
 * each of its included rows.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.R;

public final class PlaceholderItemTrackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View artwork;

  @NonNull
  public final View titleLine;

  @NonNull
  public final View subtitleLine;

  public PlaceholderItemTrackBinding(@NonNull ConstraintLayout rootView, @NonNull View artwork,
      @NonNull View titleLine, @NonNull View subtitleLine) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.titleLine = titleLine;
    this.subtitleLine = subtitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemTrackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups run artwork, then titleLine, then subtitleLine. For example, with titleLine absent,
    // artwork is found and id is left at R.id.titleLine.
    missingId: {
      id = R.id.artwork;
      View artwork = ViewBindings.findChildViewById(rootView, id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.subtitleLine;
      View subtitleLine = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PlaceholderItemTrackBinding((ConstraintLayout) rootView, artwork, titleLine,
          subtitleLine);
    }
    // id holds the first absent view's id, which is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
