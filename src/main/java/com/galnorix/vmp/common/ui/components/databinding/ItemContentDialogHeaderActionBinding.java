/*
 * Binds a header action item: a LinearLayoutCompat root containing one MaterialButton. inflate
 * builds it and calls bind, which requires header_action_button and otherwise throws naming that
 * id. With a single lookup, any missing-view error from bind refers to header_action_button.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.components.R;

public final class ItemContentDialogHeaderActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton headerActionButton;

  public ItemContentDialogHeaderActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton headerActionButton) {
    this.rootView = rootView;
    this.headerActionButton = headerActionButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentDialogHeaderActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than parent, while parent still
    // supplies layout params; attachment is done in the branch below.
    View root = inflater.inflate(R.layout.item_content_dialog_header_action, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentDialogHeaderActionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives the lookup a single exit to the error path below when the button is
    // not found.
    missingId: {
      id = R.id.header_action_button;
      MaterialButton headerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (headerActionButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another type throws ClassCastException even
      // though the button was found.
      return new ItemContentDialogHeaderActionBinding((LinearLayoutCompat) rootView,
          headerActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
