/*
 * Binds a block made of a title, an action button and a RecyclerView inside a constraint-layout
 * root. bind looks the children up in the order action, list, title and throws naming the first
 * that is missing; inflate creates the layout, optionally attaches it, then binds it.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galnorix.vmp.common.ui.R;

/** View binding for the {@code item_content_block} layout. */
public final class ItemContentBlockBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final MaterialButton actionButton;

  /**
   * This binding only holds the reference and sets no adapter or layout manager on it.
   */
  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView titleView;

  public ItemContentBlockBinding(
      @NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemContentBlockBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, which the code after the block turns into a
    // resource name.
    int id;
    missingId: {
      id = R.id.content_block_action;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_block_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_block_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a ConstraintLayout for the
      // cast.
      return new ItemContentBlockBinding((ConstraintLayout) rootView, actionButton, recyclerView,
          titleView);
    }
    // With the action button missing, for instance, the method stops at the first lookup and
    // reports R.id.content_block_action without checking the list or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; with false the view comes back
    // unattached.
    View root = inflater.inflate(R.layout.item_content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
