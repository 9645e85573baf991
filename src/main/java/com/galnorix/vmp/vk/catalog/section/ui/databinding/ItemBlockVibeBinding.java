/*
 * Binds the item_block_vibe layout to typed view references. inflate always inflates the layout
 * unattached, adds it to the parent only when asked, and then passes the root to bind. bind looks
 * up a RecyclerView and two TextViews by id among the root's descendants, checking them in field
 * order. It casts the root to LinearLayoutCompat only after all three are found. The first lookup
 * that returns null ends the search with a NullPointerException that carries the full resource
 * name of that id.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.catalog.section.ui.R;

public final class ItemBlockVibeBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RecyclerView recyclerView;

  public final TextView primaryText;

  public final TextView secondaryText;

  public ItemBlockVibeBinding(LinearLayoutCompat rootView,
      RecyclerView recyclerView, TextView primaryText, TextView secondaryText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemBlockVibeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand keeps root equal to the inflated layout's own
    // root, which bind needs for its cast; with true, LayoutInflater would return the parent
    // instead. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_block_vibe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBlockVibeBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.import__2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.strictfp__2;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.volatile__2;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ItemBlockVibeBinding((LinearLayoutCompat) rootView, recyclerView, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
