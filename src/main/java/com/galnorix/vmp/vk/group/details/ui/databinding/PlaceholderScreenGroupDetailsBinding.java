/*
 * Binds a placeholder screen for group details made of seven plain View fields under a
 * ConstraintLayout root, checked in order from first to seventh. FragmentVkGroupDetailsBinding
 * calls bind on its placeholder_screen include, so an exception here surfaces while that outer
 * screen is being bound. The fields are typed as View, so the binding exposes nothing beyond the
 * base View API for them.
 */
package com.galnorix.vmp.vk.group.details.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.group.details.ui.R;

public final class PlaceholderScreenGroupDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * firstPlaceholder through seventhPlaceholder map one to one to the ids first_placeholder
   * through seventh_placeholder. The constructor stores them without any check, so only bind
   * guarantees they are non-null.
   */
  public final View firstPlaceholder;

  public final View secondPlaceholder;

  public final View thirdPlaceholder;

  public final View fourthPlaceholder;

  public final View fifthPlaceholder;

  public final View sixthPlaceholder;

  public final View seventhPlaceholder;

  public PlaceholderScreenGroupDetailsBinding(ConstraintLayout rootView,
      View firstPlaceholder, View secondPlaceholder,
      View thirdPlaceholder, View fourthPlaceholder,
      View fifthPlaceholder, View sixthPlaceholder,
      View seventhPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
    this.fifthPlaceholder = fifthPlaceholder;
    this.sixthPlaceholder = sixthPlaceholder;
    this.seventhPlaceholder = seventhPlaceholder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PlaceholderScreenGroupDetailsBinding bind(View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Same break-out pattern as the other bindings. If fifth_placeholder is absent, four views are
    // found, id is left at R.id.fifth_placeholder, and the sixth and seventh are never looked up.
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

      id = R.id.fifth_placeholder;
      View fifthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fifthPlaceholder == null) {
        break missingId;
      }

      id = R.id.sixth_placeholder;
      View sixthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (sixthPlaceholder == null) {
        break missingId;
      }

      id = R.id.seventh_placeholder;
      View seventhPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (seventhPlaceholder == null) {
        break missingId;
      }

      return new PlaceholderScreenGroupDetailsBinding((ConstraintLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder, fourthPlaceholder, fifthPlaceholder, sixthPlaceholder,
          seventhPlaceholder);
    }
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // that catch a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
