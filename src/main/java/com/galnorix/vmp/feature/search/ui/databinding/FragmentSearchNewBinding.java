/*
 * Binds the new search screen layout, whose LinearLayoutCompat root holds a service chip group, a
 * results container and a search view. bind looks up the three children by id in that order, and
 * the constructor stores them together with the root. The first child that is missing stops the
 * lookups and raises a NullPointerException naming its id.
 */
package com.galnorix.vmp.feature.search.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.SearchView;
import com.galnorix.vmp.feature.search.ui.R;
import com.galnorix.vmp.feature.search.ui.components.SearchServicesChipGroup;

public final class FragmentSearchNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final SearchServicesChipGroup chipGroup;

  @NonNull
  public final FrameLayout resultsContainer;

  @NonNull
  public final SearchView searchView;

  public FragmentSearchNewBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull SearchServicesChipGroup chipGroup, @NonNull FrameLayout resultsContainer,
      @NonNull SearchView searchView) {
    this.rootLayout = rootLayout;
    this.chipGroup = chipGroup;
    this.resultsContainer = resultsContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSearchNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chip_group;
      // findChildViewById is generic, so assigning its result to a typed local casts the view; a
      // view of another class under this id fails with a ClassCastException rather than the
      // missing-view error.
      SearchServicesChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.results_container;
      FrameLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayoutCompat for
      // this cast to pass.
      return new FragmentSearchNewBinding((LinearLayoutCompat) rootView, chipGroup, resultsContainer,
          searchView);
    }
    // getResourceName gives the full resource name, so if results_container is absent the message
    // ends in id/results_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
