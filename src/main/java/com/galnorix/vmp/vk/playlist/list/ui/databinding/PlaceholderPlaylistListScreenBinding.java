/*
 * Binds a placeholder screen made of eight included playlist item placeholders, each wrapped in
 * PlaceholderItemPlaylistVerticalBinding. bind walks placeholder_item_1 through placeholder_item_8
 * in order, finding each include under the root and binding it at once. It then returns an
 * instance over the ConstraintLayout root. FragmentVkPlaylistListBinding calls this bind on its
 * placeholder_screen include, so any failure here also stops that outer bind. There is no inflate
 * method, so the layout must belong to a tree that is already inflated.
 */
package com.galnorix.vmp.vk.playlist.list.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.databinding.PlaceholderItemPlaylistVerticalBinding;
import com.galnorix.vmp.vk.playlist.list.ui.R;

/**
 * The eight item fields share one type and map one-to-one onto the IDs placeholder_item_1 to
 * placeholder_item_8.
 */
public final class PlaceholderPlaylistListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound from the include with ID placeholder_item_1; the other seven fields follow the same
   * pattern with their own numbers.
   */
  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem1;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem2;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem3;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem4;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem5;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem6;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem7;

  @NonNull
  public final PlaceholderItemPlaylistVerticalBinding placeholderItem8;

  /**
   * Argument order matches the numbered IDs. Because all eight share one type, swapping two
   * arguments would swap which include each field refers to without any error.
   */
  public PlaceholderPlaylistListScreenBinding(@NonNull ConstraintLayout root,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem1,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem2,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem3,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem4,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem5,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem6,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem7,
      @NonNull PlaceholderItemPlaylistVerticalBinding placeholderItem8) {
    this.root = root;
    this.placeholderItem1 = placeholderItem1;
    this.placeholderItem2 = placeholderItem2;
    this.placeholderItem3 = placeholderItem3;
    this.placeholderItem4 = placeholderItem4;
    this.placeholderItem5 = placeholderItem5;
    this.placeholderItem6 = placeholderItem6;
    this.placeholderItem7 = placeholderItem7;
    this.placeholderItem8 = placeholderItem8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPlaylistListScreenBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that a break can report it by name.
    int id;
    // Eight lookup-then-bind steps. A null from findChildViewById leaves the block, while a
    // problem inside an item throws from that item's bind instead.
    missingId: {
      id = R.id.placeholder_item_1;
      View placeholderItem1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem1 == null) {
        break missingId;
      }
      // Binding happens right after the lookup, so the first item is fully checked before the
      // second is searched for.
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem1 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem1);

      id = R.id.placeholder_item_2;
      View placeholderItem2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem2 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem2 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem2);

      id = R.id.placeholder_item_3;
      View placeholderItem3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem3 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem3 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem3);

      id = R.id.placeholder_item_4;
      View placeholderItem4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem4 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem4 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem4);

      id = R.id.placeholder_item_5;
      View placeholderItem5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem5 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem5 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem5);

      id = R.id.placeholder_item_6;
      View placeholderItem6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem6 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem6 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem6);

      id = R.id.placeholder_item_7;
      View placeholderItem7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem7 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem7 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem7);

      id = R.id.placeholder_item_8;
      View placeholderItem8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem8 == null) {
        break missingId;
      }
      PlaceholderItemPlaylistVerticalBinding binding_placeholderItem8 = PlaceholderItemPlaylistVerticalBinding.bind(placeholderItem8);

      // Reached only when all eight lookups and binds succeed. The root cast is unchecked and
      // fails with ClassCastException for any other root type.
      return new PlaceholderPlaylistListScreenBinding((ConstraintLayout) rootView,
          binding_placeholderItem1, binding_placeholderItem2, binding_placeholderItem3,
          binding_placeholderItem4, binding_placeholderItem5, binding_placeholderItem6,
          binding_placeholderItem7, binding_placeholderItem8);
    }
    // Example: if items 1 to 4 exist but placeholder_item_5 is missing, four item bindings are
    // built and dropped, id is R.id.placeholder_item_5, and the message names that resource. Items
    // 6 to 8 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException; the message is the fixed prefix
    // followed by the full name that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
