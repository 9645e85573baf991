/*
 * Wraps the root LinearLayoutCompat of the equalizer bottom-sheet layout with its chip group,
 * equalizer view and horizontal scroll view as typed final fields. inflate builds the view tree
 * from the layout resource and passes it to bind. bind resolves the three children and constructs
 * the binding. Code that already holds an inflated root can call bind directly.
 */
package com.galnorix.vmp.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galnorix.vmp.common.ui.components.custom.equalizer.EqualizerView;
import com.galnorix.vmp.player.R;

public final class FragmentBottomSheetEqualizerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final EqualizerView equalizerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  public FragmentBottomSheetEqualizerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChipGroup chipGroup, @NonNull EqualizerView equalizerView,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.equalizerView = equalizerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is done
    // separately below, so a call with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetEqualizerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayoutCompat; any other root
      // type fails here with a ClassCastException.
      return new FragmentBottomSheetEqualizerBinding((LinearLayoutCompat) rootView, chipGroup,
          equalizerView, scrollView);
    }
    // Reached only through a break, so id still holds the id whose lookup just failed; for
    // example, with chip_group present but equalizer_view absent, the message names the
    // equalizer_view resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
