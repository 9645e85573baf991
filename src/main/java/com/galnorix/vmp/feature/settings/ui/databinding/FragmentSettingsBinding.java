/*
 * Binds the settings screen layout, a ConstraintLayout root holding an included list screen and an
 * included transparent toolbar, each wrapped in its own nested binding. inflate creates the view
 * tree from fragment_settings and hands it to bind. bind finds list_screen and then toolbar, wraps
 * each before moving on, and builds the object. A missing child stops bind and raises a
 * NullPointerException naming its id.
 */
package com.galnorix.vmp.feature.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.databinding.CommonListScreenBinding;
import com.galnorix.vmp.common.ui.databinding.ToolbarTransparentBinding;
import com.galnorix.vmp.feature.settings.ui.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonListScreenBinding listScreen;

  @NonNull
  public final ToolbarTransparentBinding toolbar;

  public FragmentSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CommonListScreenBinding listScreen, @NonNull ToolbarTransparentBinding toolbar) {
    this.rootLayout = rootLayout;
    this.listScreen = listScreen;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching the view; attaching is then done by addView only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.list_screen;
      View listScreen = ViewBindings.findChildViewById(rootView, id);
      if (listScreen == null) {
        break missingId;
      }
      // The included view is wrapped right away, before toolbar is searched for, so the nested
      // bind runs even when the toolbar later turns out to be missing.
      CommonListScreenBinding listScreenBinding = CommonListScreenBinding.bind(listScreen);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTransparentBinding toolbarBinding = ToolbarTransparentBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to pass; both nested bindings are stored
      // as they are.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, listScreenBinding, toolbarBinding);
    }
    // If list_screen was found but toolbar is absent, id still holds R.id.toolbar, so the message
    // names the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
