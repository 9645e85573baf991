/*
 * Gives typed access to a dialog content layout rooted at a ConstraintLayout: two
 * LinearLayoutCompat containers, for header actions and for items, plus a ContentHeaderInfoView.
 * inflate creates the tree from R.layout.dialog_content and delegates to bind. bind finds the
 * three children in order and returns a binding only when all are present; otherwise it throws,
 * naming the missing id.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.components.R;
import com.galnorix.vmp.common.ui.components.custom.ContentHeaderInfoView;

public final class DialogContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dialogHeaderActions;

  @NonNull
  public final LinearLayoutCompat dialogItems;

  @NonNull
  public final ContentHeaderInfoView dialogHeaderInfo;

  public DialogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dialogHeaderActions, @NonNull LinearLayoutCompat dialogItems,
      @NonNull ContentHeaderInfoView dialogHeaderInfo) {
    this.rootView = rootView;
    this.dialogHeaderActions = dialogHeaderActions;
    this.dialogItems = dialogItems;
    this.dialogHeaderInfo = dialogHeaderInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ConstraintLayout root itself while still letting
    // parent supply layout params; attachment is handled by the branch below.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called on the root whether or not it was attached, so parent may be null when
    // attachToParent is false.
    return bind(root);
  }

  @NonNull
  public static DialogContentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is header actions, items, header info; id always holds the id of the lookup
    // that broke out.
    missingId: {
      id = R.id.dialog_header_actions;
      LinearLayoutCompat dialogHeaderActions = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderActions == null) {
        break missingId;
      }

      id = R.id.dialog_items;
      LinearLayoutCompat dialogItems = ViewBindings.findChildViewById(rootView, id);
      if (dialogItems == null) {
        break missingId;
      }

      id = R.id.dialog_header_info;
      // The generic lookup casts to ContentHeaderInfoView on assignment, so a view with this id
      // but another class throws ClassCastException instead of reaching the null check.
      ContentHeaderInfoView dialogHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderInfo == null) {
        break missingId;
      }

      return new DialogContentBinding((ConstraintLayout) rootView, dialogHeaderActions,
          dialogItems, dialogHeaderInfo);
    }
    // For example, if dialog_items is absent, the message ends with that id's resource name and
    // dialog_header_info is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
