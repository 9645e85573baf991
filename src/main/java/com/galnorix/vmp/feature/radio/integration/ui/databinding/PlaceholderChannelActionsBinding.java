/*
 * Binds a LinearLayout root and a single child view found by id. bind checks that one child and
 * throws a NullPointerException naming its resource if it is absent; otherwise it casts the root
 * and builds the holder. There is no inflate method, so the caller supplies an already inflated
 * root.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class PlaceholderChannelActionsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final View actionsPlaceholder;

  public PlaceholderChannelActionsBinding(@NonNull final LinearLayout rootView,
      @NonNull final View actionsPlaceholder) {
    this.rootView = rootView;
    this.actionsPlaceholder = actionsPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderChannelActionsBinding bind(@NonNull final View rootView) {
    // With only one lookup the id can stay final and no labeled block is needed.
    final int id = R.id.continue__2;
    final View actionsPlaceholder = ViewBindings.findChildViewById(rootView, id);
    if (actionsPlaceholder == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PlaceholderChannelActionsBinding((LinearLayout) rootView, actionsPlaceholder);
  }
}
