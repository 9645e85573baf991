/*
 * Holds typed references to the views of the list_item layout. inflate() inflates the layout, adds
 * it to the parent if asked, then hands the root to bind(). bind() looks up each required child by
 * id in a fixed order, wraps included sub-layouts in their own binding classes, and passes
 * everything to the constructor. The first id that is not found stops bind() with a
 * NullPointerException naming that id.
 */
package defpackage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ListItemBinding implements ViewBinding {
  /**
   * The inflated layout root, cast to FrameLayout in bind() and returned by getRoot().
   */
  public final FrameLayout rootView;

  public final ImageView image;

  public final TextView label;

  public final Group group;

  public final ShapeableImageView shapeImage;

  /**
   * Binding object for an included sub-layout, not the raw view; the same holds for the other
   * *Item fields.
   */
  public final FirstItemBinding firstItem;

  public final RecyclerView recyclerView;

  public final SecondItemBinding secondItem;

  public final ThirdItemBinding thirdItem;

  public final FourthItemBinding fourthItem;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final FifthItemBinding fifthItem;

  public final ConstraintLayout layout;

  public final SixthItemBinding sixthItem;

  public final View divider;

  /**
   * Only stores the references it is given; bind() is the path that checks that none is missing.
   */
  public ListItemBinding(FrameLayout rootView, ImageView image,
      TextView label, Group group, ShapeableImageView shapeImage,
      FirstItemBinding firstItem, RecyclerView recyclerView,
      SecondItemBinding secondItem, ThirdItemBinding thirdItem, FourthItemBinding fourthItem,
      TextView text1, TextView text2, TextView text3,
      TextView text4, FifthItemBinding fifthItem, ConstraintLayout layout,
      SixthItemBinding sixthItem, View divider) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.group = group;
    this.shapeImage = shapeImage;
    this.firstItem = firstItem;
    this.recyclerView = recyclerView;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.fifthItem = fifthItem;
    this.layout = layout;
    this.sixthItem = sixthItem;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the new layout root instead of the parent,
    // while the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first miss. For example, if label is
   * absent, image is found, the label lookup returns null, and the exception names label without
   * checking the rest.
   */
  public static ListItemBinding bind(View rootView) {
    // id always holds the last looked-up view, so a miss can be reported by name.
    int id;
    // The labeled block gives two exits: the return at its end on success, or a break out to the
    // error reporting below.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewLookup.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = (Group) ViewLookup.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.shape_image;
      ShapeableImageView shapeImage = (ShapeableImageView) ViewLookup.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.first_item;
      // Included layouts are found as plain views, then each is passed to its binding's own
      // bind(), which checks that layout's children.
      View firstItem = ViewLookup.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      FirstItemBinding binding_firstItem = FirstItemBinding.bind(firstItem);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.second_item;
      View secondItem = ViewLookup.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      SecondItemBinding binding_secondItem = SecondItemBinding.bind(secondItem);

      id = R.id.third_item;
      View thirdItem = ViewLookup.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      ThirdItemBinding binding_thirdItem = ThirdItemBinding.bind(thirdItem);

      id = R.id.fourth_item;
      View fourthItem = ViewLookup.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      FourthItemBinding binding_fourthItem = FourthItemBinding.bind(fourthItem);

      id = R.id.text1;
      TextView text1 = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) ViewLookup.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      View fifthItem = ViewLookup.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }
      FifthItemBinding binding_fifthItem = FifthItemBinding.bind(fifthItem);

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewLookup.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sixth_item;
      View sixthItem = ViewLookup.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }
      SixthItemBinding binding_sixthItem = SixthItemBinding.bind(sixthItem);

      id = R.id.divider;
      View divider = ViewLookup.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all children are found, so a root of
      // another type throws ClassCastException.
      return new ListItemBinding((FrameLayout) rootView, image, label, group, shapeImage,
          binding_firstItem, recyclerView, binding_secondItem, binding_thirdItem,
          binding_fourthItem, text1, text2, text3, text4, binding_fifthItem, layout,
          binding_sixthItem, divider);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
