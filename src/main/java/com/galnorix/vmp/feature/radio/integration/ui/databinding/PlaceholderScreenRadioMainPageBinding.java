/*
 * Wraps the radio main page layout, a ConstraintLayout root holding sixteen station item views,
 * into one object with typed references. The static bind method looks up each child by its
 * station_item_N id in order from 1 to 16. It wraps each found view in its own
 * PlaceholderItemRadioStationBinding, then passes the root and all sixteen nested bindings to the
 * constructor. If any lookup returns null, bind stops at that item and throws a
 * NullPointerException naming the missing id. Every field is final, so once built the object keeps
 * the same views for its whole lifetime.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.feature.radio.integration.ui.R;

/**
 * The constructor is public, but bind is the path that checks that every child exists before an
 * instance is built.
 */
public final class PlaceholderScreenRadioMainPageBinding implements ViewBinding {
  /**
   * The root view itself; bind casts the view it receives to ConstraintLayout and stores it here,
   * and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Nested binding for the included view with id station_item_1; stationItem2 through
   * stationItem16 follow the same pattern, each matched to the station_item id with the same
   * number.
   */
  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem1;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem2;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem3;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem4;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem5;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem6;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem7;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem8;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem9;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem10;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem11;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem12;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem13;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem14;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem15;

  @NonNull
  public final PlaceholderItemRadioStationBinding stationItem16;

  /**
   * Stores each argument unchanged and does no lookups or null checks of its own, so the NonNull
   * annotations are the only guard when it is called directly rather than through bind.
   */
  public PlaceholderScreenRadioMainPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull PlaceholderItemRadioStationBinding stationItem1,
      @NonNull PlaceholderItemRadioStationBinding stationItem2,
      @NonNull PlaceholderItemRadioStationBinding stationItem3,
      @NonNull PlaceholderItemRadioStationBinding stationItem4,
      @NonNull PlaceholderItemRadioStationBinding stationItem5,
      @NonNull PlaceholderItemRadioStationBinding stationItem6,
      @NonNull PlaceholderItemRadioStationBinding stationItem7,
      @NonNull PlaceholderItemRadioStationBinding stationItem8,
      @NonNull PlaceholderItemRadioStationBinding stationItem9,
      @NonNull PlaceholderItemRadioStationBinding stationItem10,
      @NonNull PlaceholderItemRadioStationBinding stationItem11,
      @NonNull PlaceholderItemRadioStationBinding stationItem12,
      @NonNull PlaceholderItemRadioStationBinding stationItem13,
      @NonNull PlaceholderItemRadioStationBinding stationItem14,
      @NonNull PlaceholderItemRadioStationBinding stationItem15,
      @NonNull PlaceholderItemRadioStationBinding stationItem16) {
    this.rootLayout = rootLayout;
    this.stationItem1 = stationItem1;
    this.stationItem2 = stationItem2;
    this.stationItem3 = stationItem3;
    this.stationItem4 = stationItem4;
    this.stationItem5 = stationItem5;
    this.stationItem6 = stationItem6;
    this.stationItem7 = stationItem7;
    this.stationItem8 = stationItem8;
    this.stationItem9 = stationItem9;
    this.stationItem10 = stationItem10;
    this.stationItem11 = stationItem11;
    this.stationItem12 = stationItem12;
    this.stationItem13 = stationItem13;
    this.stationItem14 = stationItem14;
    this.stationItem15 = stationItem15;
    this.stationItem16 = stationItem16;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which meets the ViewBinding
   * contract that a binding exposes its top-level view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Expects rootView to be the inflated root of this layout; findChildViewById searches under it
   * for each id, so a different view tree fails at the first id it lacks.
   */
  @NonNull
  public static PlaceholderScreenRadioMainPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw below,
    // while id still holds the value set just before that lookup.
    missingId: {
      // id is reassigned before every lookup, which lets the code after the block report exactly
      // which view was absent.
      id = R.id.station_item_1;
      View stationItem1;
      stationItem1 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem1 == null) {
        break missingId;
      }
      // The nested binding is created right away, before the next lookup; for example, if
      // station_item_5 is missing, items 1 to 4 have already been wrapped and are discarded when
      // the exception is thrown.
      PlaceholderItemRadioStationBinding stationItem1Binding = PlaceholderItemRadioStationBinding.bind(stationItem1);

      id = R.id.station_item_2;
      View stationItem2;
      stationItem2 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem2 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem2Binding = PlaceholderItemRadioStationBinding.bind(stationItem2);

      id = R.id.station_item_3;
      View stationItem3;
      stationItem3 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem3 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem3Binding = PlaceholderItemRadioStationBinding.bind(stationItem3);

      id = R.id.station_item_4;
      View stationItem4;
      stationItem4 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem4 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem4Binding = PlaceholderItemRadioStationBinding.bind(stationItem4);

      id = R.id.station_item_5;
      View stationItem5;
      stationItem5 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem5 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem5Binding = PlaceholderItemRadioStationBinding.bind(stationItem5);

      id = R.id.station_item_6;
      View stationItem6;
      stationItem6 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem6 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem6Binding = PlaceholderItemRadioStationBinding.bind(stationItem6);

      id = R.id.station_item_7;
      View stationItem7;
      stationItem7 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem7 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem7Binding = PlaceholderItemRadioStationBinding.bind(stationItem7);

      id = R.id.station_item_8;
      View stationItem8;
      stationItem8 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem8 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem8Binding = PlaceholderItemRadioStationBinding.bind(stationItem8);

      id = R.id.station_item_9;
      View stationItem9;
      stationItem9 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem9 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem9Binding = PlaceholderItemRadioStationBinding.bind(stationItem9);

      id = R.id.station_item_10;
      View stationItem10;
      stationItem10 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem10 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem10Binding = PlaceholderItemRadioStationBinding.bind(stationItem10);

      id = R.id.station_item_11;
      View stationItem11;
      stationItem11 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem11 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem11Binding = PlaceholderItemRadioStationBinding.bind(stationItem11);

      id = R.id.station_item_12;
      View stationItem12;
      stationItem12 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem12 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem12Binding = PlaceholderItemRadioStationBinding.bind(stationItem12);

      id = R.id.station_item_13;
      View stationItem13;
      stationItem13 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem13 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem13Binding = PlaceholderItemRadioStationBinding.bind(stationItem13);

      id = R.id.station_item_14;
      View stationItem14;
      stationItem14 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem14 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem14Binding = PlaceholderItemRadioStationBinding.bind(stationItem14);

      id = R.id.station_item_15;
      View stationItem15;
      stationItem15 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem15 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem15Binding = PlaceholderItemRadioStationBinding.bind(stationItem15);

      id = R.id.station_item_16;
      View stationItem16;
      stationItem16 = ViewBindings.findChildViewById(rootView, id);
      if (stationItem16 == null) {
        break missingId;
      }
      PlaceholderItemRadioStationBinding stationItem16Binding = PlaceholderItemRadioStationBinding.bind(stationItem16);

      // Reached only when all sixteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, and a root of another class fails here with a ClassCastException instead
      // of the missing-view error.
      return new PlaceholderScreenRadioMainPageBinding((ConstraintLayout) rootView, stationItem1Binding,
          stationItem2Binding, stationItem3Binding, stationItem4Binding, stationItem5Binding,
          stationItem6Binding, stationItem7Binding, stationItem8Binding, stationItem9Binding,
          stationItem10Binding, stationItem11Binding, stationItem12Binding, stationItem13Binding,
          stationItem14Binding, stationItem15Binding, stationItem16Binding);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so a missing station_item_7 yields a message ending in id/station_item_7 instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises the same NullPointerException type, so a caller can tell the cases
    // apart only by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
