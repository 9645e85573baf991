/*
 * Gathers typed references to the sixteen views inside a FrameLayout root: five image views, a
 * shapeable image, a nested ConstraintLayout, two linear layouts, a progress bar, three text
 * views, a ViewPager2 and two plain views. The static bind method checks the sheet_* ids one at a
 * time in declaration order and creates the object only once all sixteen have been found. Every
 * field is final and non-null in a bound instance, so callers can touch any view without a null
 * check. The first id that cannot be found aborts binding with a NullPointerException naming that
 * id's resource, and later ids are not looked up. There is no inflate method, so the root view
 * must already exist when bind is called.
 */
package com.galnorix.vmp.feature.main.player.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.main.player.ui.R;

@SuppressWarnings("all")
public final class ViewPlayerBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ImageView imageFourth;

  /**
   * Container refers to a view nested inside the root, not the root itself; the root is a
   * FrameLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed only as View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  /**
   * Takes the seventeen views in the same order bind finds them and stores each one unchanged;
   * unlike bind, it does not check that any of them exist.
   */
  public ViewPlayerBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull ImageView imageFourth, @NonNull ConstraintLayout container,
      @NonNull ShapeableImageView shapeableImage, @NonNull ImageView imageFifth,
      @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
      @NonNull ProgressBar progress, @NonNull TextView textFirst, @NonNull AppCompatTextView textSecond,
      @NonNull TextView textThird, @NonNull ViewPager2 pager, @NonNull View viewFirst,
      @NonNull View viewSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.container = container;
    this.shapeableImage = shapeableImage;
    this.imageFifth = imageFifth;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.progress = progress;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.pager = pager;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.sheet_image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.sheet_image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.sheet_image_third;
      ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.sheet_image_fourth;
      ImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
      if (imageFourth == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, so if this id is on another kind of layout, the
      // assignment throws ClassCastException.
      id = R.id.sheet_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sheet_shapeable_image;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.sheet_image_fifth;
      ImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
      if (imageFifth == null) {
        break missingId;
      }

      id = R.id.sheet_linear_first;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.sheet_linear_second;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.sheet_progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sheet_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // Unlike the other text fields, this one is read as an AppCompatTextView, so a plain
      // TextView with this id fails the cast.
      id = R.id.sheet_text_second;
      AppCompatTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.sheet_text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      // ViewPager2 is looked up only by id; bind does not attach an adapter, so the pager needs
      // one set before it shows pages.
      id = R.id.sheet_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Both plain views are checked last; because their type is View, a missing id is the only
      // way either lookup can fail.
      id = R.id.sheet_view_first;
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.sheet_view_second;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after all sixteen children are found, so a root
      // of the wrong type throws ClassCastException even when the layout is otherwise complete.
      return new ViewPlayerBottomSheetBinding((FrameLayout) rootView, imageFirst, imageSecond, imageThird,
          imageFourth, container, shapeableImage, imageFifth, linearFirst, linearSecond, progress,
          textFirst, textSecond, textThird, pager, viewFirst, viewSecond);
    }
    // getResourceName gives a name of the form package:id/sheet_progress, which makes the failing
    // view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
