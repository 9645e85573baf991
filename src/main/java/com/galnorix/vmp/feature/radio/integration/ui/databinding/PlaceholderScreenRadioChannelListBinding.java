/*
 * Binds a ConstraintLayout root holding fifteen placeholder rows, each exposed as its own
 * PlaceholderItemRadioChannelBinding rather than a raw View. bind walks the rows in order from
 * channelItem1 to channelItem15: it finds each child by its id, then immediately wraps it with
 * PlaceholderItemRadioChannelBinding.bind, which casts the child to LinearLayout. Any missing id
 * leaves the labeled block and is reported by resource name. Only when all fifteen exist is the
 * root cast and the holder built, and the holder keeps no state beyond these final fields.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.feature.radio.integration.ui.R;

public final class PlaceholderScreenRadioChannelListBinding implements ViewBinding {
  /**
   * Cast from the View passed to bind; getRoot hands back this same object.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * Nested binding for the first row; its own getRoot is the LinearLayout found under R.id.p.
   */
  @NonNull public final PlaceholderItemRadioChannelBinding channelItem1;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem2;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem3;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem4;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem5;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem6;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem7;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem8;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem9;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem10;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem11;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem12;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem13;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem14;

  @NonNull public final PlaceholderItemRadioChannelBinding channelItem15;

  /**
   * Takes the fifteen nested bindings in row order and does not check them, so bind is the path
   * that guarantees they are non-null.
   */
  public PlaceholderScreenRadioChannelListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem1,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem2,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem3,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem4,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem5,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem6,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem7,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem8,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem9,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem10,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem11,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem12,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem13,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem14,
      @NonNull final PlaceholderItemRadioChannelBinding channelItem15) {
    this.rootView = rootView;
    this.channelItem1 = channelItem1;
    this.channelItem2 = channelItem2;
    this.channelItem3 = channelItem3;
    this.channelItem4 = channelItem4;
    this.channelItem5 = channelItem5;
    this.channelItem6 = channelItem6;
    this.channelItem7 = channelItem7;
    this.channelItem8 = channelItem8;
    this.channelItem9 = channelItem9;
    this.channelItem10 = channelItem10;
    this.channelItem11 = channelItem11;
    this.channelItem12 = channelItem12;
    this.channelItem13 = channelItem13;
    this.channelItem14 = channelItem14;
    this.channelItem15 = channelItem15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderScreenRadioChannelListBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress so that the shared throw after the block can name it.
    int id;
    missingId: {
      // Rows are searched for in a fixed order; the first absent one stops the walk, so rows after
      // it are never looked up.
      id = R.id.p;
      final View channelItem1 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem1 == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup, not at the end, so a row whose view is not a
      // LinearLayout throws ClassCastException from the nested bind before later rows are
      // searched.
      final PlaceholderItemRadioChannelBinding binding_channelItem1 = PlaceholderItemRadioChannelBinding.bind(channelItem1);

      // Example: with R.id.p present and R.id.q absent, row one is already wrapped, the break
      // leaves id as R.id.q, and the exception message names R.id.q.
      id = R.id.q;
      final View channelItem2 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem2 == null) {
        break missingId;
      }
      // The nested bind also rejects a null view, but the check just above already guarantees this
      // one is non-null.
      final PlaceholderItemRadioChannelBinding binding_channelItem2 = PlaceholderItemRadioChannelBinding.bind(channelItem2);

      // Each further row repeats the same three steps: set id, look up the child, wrap it with the
      // nested bind.
      id = R.id.r;
      final View channelItem3 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem3 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem3 = PlaceholderItemRadioChannelBinding.bind(channelItem3);

      id = R.id.s;
      final View channelItem4 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem4 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem4 = PlaceholderItemRadioChannelBinding.bind(channelItem4);

      // A failure at any row leaves the earlier nested bindings unreferenced; nothing is returned
      // for a partial list.
      id = R.id.t;
      final View channelItem5 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem5 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem5 = PlaceholderItemRadioChannelBinding.bind(channelItem5);

      id = R.id.u;
      final View channelItem6 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem6 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem6 = PlaceholderItemRadioChannelBinding.bind(channelItem6);

      id = R.id.v;
      final View channelItem7 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem7 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem7 = PlaceholderItemRadioChannelBinding.bind(channelItem7);

      id = R.id.x;
      final View channelItem8 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem8 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem8 = PlaceholderItemRadioChannelBinding.bind(channelItem8);

      id = R.id.y;
      final View channelItem9 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem9 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem9 = PlaceholderItemRadioChannelBinding.bind(channelItem9);

      id = R.id.z;
      final View channelItem10 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem10 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem10 = PlaceholderItemRadioChannelBinding.bind(channelItem10);

      // From here the ids are R.id.A through R.id.E for rows eleven to fifteen; the steps are
      // unchanged.
      id = R.id.A;
      final View channelItem11 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem11 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem11 = PlaceholderItemRadioChannelBinding.bind(channelItem11);

      id = R.id.B;
      final View channelItem12 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem12 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem12 = PlaceholderItemRadioChannelBinding.bind(channelItem12);

      id = R.id.C;
      final View channelItem13 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem13 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem13 = PlaceholderItemRadioChannelBinding.bind(channelItem13);

      id = R.id.D;
      final View channelItem14 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem14 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem14 = PlaceholderItemRadioChannelBinding.bind(channelItem14);

      // This is the last lookup; if it succeeds, control falls through to the return instead of
      // the throw.
      id = R.id.E;
      final View channelItem15 = ViewBindings.findChildViewById(rootView, id);
      if (channelItem15 == null) {
        break missingId;
      }
      final PlaceholderItemRadioChannelBinding binding_channelItem15 = PlaceholderItemRadioChannelBinding.bind(channelItem15);

      // Reached only when all fifteen lookups returned non-null. The root is cast to
      // ConstraintLayout last, so a root of another type fails only after every row was found and
      // wrapped.
      return new PlaceholderScreenRadioChannelListBinding((ConstraintLayout) rootView,
          binding_channelItem1, binding_channelItem2, binding_channelItem3, binding_channelItem4,
          binding_channelItem5, binding_channelItem6, binding_channelItem7, binding_channelItem8,
          binding_channelItem9, binding_channelItem10, binding_channelItem11, binding_channelItem12,
          binding_channelItem13, binding_channelItem14, binding_channelItem15);
    }
    // Shared by every break in the block; getResourceName converts the saved id into a full
    // resource name, and throws Resources.NotFoundException instead if the id is unknown to the
    // root's resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
