/*
 * Binds a person item of avatar, name and role inside a constraint-layout root. bind looks up
 * avatar, name and role in that order and throws with the resource name of the first missing one;
 * inflate creates the layout and calls bind.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.common.ui.R;

/** View binding for the {@code item_person_vertical} layout. */
public final class ItemPersonVerticalBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final ShapeableImageView avatar;

  @NonNull public final TextView nameView;

  @NonNull public final TextView roleView;

  public ItemPersonVerticalBinding(
      @NonNull ConstraintLayout root,
      @NonNull ShapeableImageView avatar,
      @NonNull TextView nameView,
      @NonNull TextView roleView) {
    this.root = root;
    this.avatar = avatar;
    this.nameView = nameView;
    this.roleView = roleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPersonVerticalBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves the missing child's ID for the error message.
    int id;
    missingId: {
      id = R.id.person_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.person_role;
      TextView roleView = ViewBindings.findChildViewById(rootView, id);
      if (roleView == null) {
        break missingId;
      }

      // All three children exist here; rootView must itself be a ConstraintLayout or the cast
      // throws.
      return new ItemPersonVerticalBinding((ConstraintLayout) rootView, avatar, nameView, roleView);
    }
    // If, say, both name and role are missing, only the name is reported, since the role is never
    // looked up after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPersonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind gets the item's own root; attaching with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_person_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
