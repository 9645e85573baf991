/*
 * Binds a placeholder block of track rows under a ConstraintLayout root. bind takes two plain
 * views, then three included rows that are each bound again with PlaceholderItemTrackBinding.bind.
 * The holder therefore exposes the inner artwork and text lines of rows three to five. Every
 * lookup must succeed, or a NullPointerException names the first absent id.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.R;

public final class PlaceholderItemTrackBlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View track1;

  @NonNull
  public final View track2;

  @NonNull
  public final PlaceholderItemTrackBinding track3;

  @NonNull
  public final PlaceholderItemTrackBinding track4;

  @NonNull
  public final PlaceholderItemTrackBinding track5;

  public PlaceholderItemTrackBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull View track1, @NonNull View track2, @NonNull PlaceholderItemTrackBinding track3,
      @NonNull PlaceholderItemTrackBinding track4, @NonNull PlaceholderItemTrackBinding track5) {
    this.rootView = rootView;
    this.track1 = track1;
    this.track2 = track2;
    this.track3 = track3;
    this.track4 = track4;
    this.track5 = track5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderItemTrackBlockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.placeholder1;
      View track1 = ViewBindings.findChildViewById(rootView, id);
      if (track1 == null) {
        break missingId;
      }

      // track2 is read from id placeholder8, not placeholder2.
      id = R.id.placeholder8;
      View track2 = ViewBindings.findChildViewById(rootView, id);
      if (track2 == null) {
        break missingId;
      }

      id = R.id.trackPlaceholder1;
      View track3 = ViewBindings.findChildViewById(rootView, id);
      if (track3 == null) {
        break missingId;
      }
      // Binding each row right after its lookup means a row lacking an inner view throws from
      // PlaceholderItemTrackBinding.bind with the inner id, before the next outer lookup runs.
      PlaceholderItemTrackBinding bindingTrack3 = PlaceholderItemTrackBinding.bind(track3);

      id = R.id.trackPlaceholder2;
      View track4 = ViewBindings.findChildViewById(rootView, id);
      if (track4 == null) {
        break missingId;
      }
      PlaceholderItemTrackBinding bindingTrack4 = PlaceholderItemTrackBinding.bind(track4);

      id = R.id.trackPlaceholder3;
      View track5 = ViewBindings.findChildViewById(rootView, id);
      if (track5 == null) {
        break missingId;
      }
      PlaceholderItemTrackBinding bindingTrack5 = PlaceholderItemTrackBinding.bind(track5);

      // The root must be a ConstraintLayout; tracks three to five are stored as their nested
      // bindings, not as the raw views.
      return new PlaceholderItemTrackBlockBinding((ConstraintLayout) rootView, track1, track2,
          bindingTrack3, bindingTrack4, bindingTrack5);
    }
    // This is reached only by a break, so id is an outer id; missing inner views were already
    // reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
