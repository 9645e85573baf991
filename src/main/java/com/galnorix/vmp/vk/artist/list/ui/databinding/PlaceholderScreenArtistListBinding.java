/*
 * Binds a placeholder layout holding fifteen artist placeholder rows, each under its own id
 * placeholderItem1 to placeholderItem15. bind searches under the root for the ids in that order,
 * wraps each found view in a PlaceholderItemArtistBinding, and only after all fifteen are found
 * builds the object, keeping the root for getRoot. The first id that is not found stops the search
 * and produces a NullPointerException naming it. FragmentArtistListBinding reaches this class
 * through its placeholder field.
 */
package com.galnorix.vmp.vk.artist.list.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.databinding.PlaceholderItemArtistBinding;
import com.galnorix.vmp.vk.artist.list.ui.R;

@SuppressWarnings("unused")
public final class PlaceholderScreenArtistListBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind casts the view it is given to this
   * type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Rows one to fifteen are separate fields rather than an array, so code that walks them must
   * name each field.
   */
  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem1;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem2;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem3;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem4;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem5;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem6;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem7;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem8;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem9;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem10;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem11;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem12;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem13;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem14;

  @NonNull
  public final PlaceholderItemArtistBinding placeholderItem15;

  /**
   * Stores each argument as given without checks; bind fills them from a view tree after
   * confirming every row exists.
   */
  public PlaceholderScreenArtistListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlaceholderItemArtistBinding placeholderItem1,
      @NonNull PlaceholderItemArtistBinding placeholderItem2,
      @NonNull PlaceholderItemArtistBinding placeholderItem3,
      @NonNull PlaceholderItemArtistBinding placeholderItem4,
      @NonNull PlaceholderItemArtistBinding placeholderItem5,
      @NonNull PlaceholderItemArtistBinding placeholderItem6,
      @NonNull PlaceholderItemArtistBinding placeholderItem7,
      @NonNull PlaceholderItemArtistBinding placeholderItem8,
      @NonNull PlaceholderItemArtistBinding placeholderItem9,
      @NonNull PlaceholderItemArtistBinding placeholderItem10,
      @NonNull PlaceholderItemArtistBinding placeholderItem11,
      @NonNull PlaceholderItemArtistBinding placeholderItem12,
      @NonNull PlaceholderItemArtistBinding placeholderItem13,
      @NonNull PlaceholderItemArtistBinding placeholderItem14,
      @NonNull PlaceholderItemArtistBinding placeholderItem15) {
    this.rootView = rootView;
    this.placeholderItem1 = placeholderItem1;
    this.placeholderItem2 = placeholderItem2;
    this.placeholderItem3 = placeholderItem3;
    this.placeholderItem4 = placeholderItem4;
    this.placeholderItem5 = placeholderItem5;
    this.placeholderItem6 = placeholderItem6;
    this.placeholderItem7 = placeholderItem7;
    this.placeholderItem8 = placeholderItem8;
    this.placeholderItem9 = placeholderItem9;
    this.placeholderItem10 = placeholderItem10;
    this.placeholderItem11 = placeholderItem11;
    this.placeholderItem12 = placeholderItem12;
    this.placeholderItem13 = placeholderItem13;
    this.placeholderItem14 = placeholderItem14;
    this.placeholderItem15 = placeholderItem15;
  }

  /**
   * Satisfies ViewBinding by returning the stored root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderScreenArtistListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the id reported in the
    // exception.
    int id;
    missingId: {
      // Row 1 is searched first; if it is missing, none of the other fourteen are looked up.
      id = R.id.placeholderItem1;
      View placeholderItem1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem1 == null) {
        break missingId;
      }
      // The row binding is created as soon as its view is found; if a later row is missing, the
      // bindings already made are dropped along with the exception.
      PlaceholderItemArtistBinding binding_placeholderItem1 = PlaceholderItemArtistBinding.bind(placeholderItem1);

      // From row 2 on, reaching a lookup means every earlier row was found, so a missing row 2 is
      // reported even when later rows also lack views.
      id = R.id.placeholderItem2;
      View placeholderItem2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem2 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem2 = PlaceholderItemArtistBinding.bind(placeholderItem2);

      // findChildViewById looks among the root's children and their descendants, not at the root
      // itself, so a row may sit inside a nested group.
      id = R.id.placeholderItem3;
      View placeholderItem3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem3 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem3 = PlaceholderItemArtistBinding.bind(placeholderItem3);

      id = R.id.placeholderItem4;
      View placeholderItem4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem4 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem4 = PlaceholderItemArtistBinding.bind(placeholderItem4);

      id = R.id.placeholderItem5;
      View placeholderItem5 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem5 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem5 = PlaceholderItemArtistBinding.bind(placeholderItem5);

      // Each step repeats the same pattern: set id, look up, stop on null, bind; adding a row to
      // the layout means adding a step here, a field and a constructor argument.
      id = R.id.placeholderItem6;
      View placeholderItem6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem6 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem6 = PlaceholderItemArtistBinding.bind(placeholderItem6);

      id = R.id.placeholderItem7;
      View placeholderItem7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem7 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem7 = PlaceholderItemArtistBinding.bind(placeholderItem7);

      // A missing row eight, for instance, leaves id at R.id.placeholderItem8, and the message
      // names that id even though rows one to seven were bound.
      id = R.id.placeholderItem8;
      View placeholderItem8 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem8 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem8 = PlaceholderItemArtistBinding.bind(placeholderItem8);

      id = R.id.placeholderItem9;
      View placeholderItem9 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem9 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem9 = PlaceholderItemArtistBinding.bind(placeholderItem9);

      // Row ids are separate resources, not offsets from row 1, so each step reads its own R.id
      // constant.
      id = R.id.placeholderItem10;
      View placeholderItem10 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem10 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem10 = PlaceholderItemArtistBinding.bind(placeholderItem10);

      id = R.id.placeholderItem11;
      View placeholderItem11 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem11 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem11 = PlaceholderItemArtistBinding.bind(placeholderItem11);

      id = R.id.placeholderItem12;
      View placeholderItem12 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem12 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem12 = PlaceholderItemArtistBinding.bind(placeholderItem12);

      id = R.id.placeholderItem13;
      View placeholderItem13 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem13 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem13 = PlaceholderItemArtistBinding.bind(placeholderItem13);

      id = R.id.placeholderItem14;
      View placeholderItem14 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem14 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem14 = PlaceholderItemArtistBinding.bind(placeholderItem14);

      // Last lookup; reaching the return below means all fifteen rows were found.
      id = R.id.placeholderItem15;
      View placeholderItem15 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderItem15 == null) {
        break missingId;
      }
      PlaceholderItemArtistBinding binding_placeholderItem15 = PlaceholderItemArtistBinding.bind(placeholderItem15);

      // Arguments go to the constructor in numeric order; swapping two would put a row's binding
      // in another row's field without any error.
      return new PlaceholderScreenArtistListBinding((ConstraintLayout) rootView, binding_placeholderItem1,
          binding_placeholderItem2, binding_placeholderItem3, binding_placeholderItem4, binding_placeholderItem5,
          binding_placeholderItem6, binding_placeholderItem7, binding_placeholderItem8, binding_placeholderItem9,
          binding_placeholderItem10, binding_placeholderItem11, binding_placeholderItem12,
          binding_placeholderItem13, binding_placeholderItem14, binding_placeholderItem15);
    }
    // Only reached by a break, with id still set to the first row that was not found;
    // getResourceName turns it into package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an IllegalStateException, signals the missing view, so callers
    // catching by type must expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
