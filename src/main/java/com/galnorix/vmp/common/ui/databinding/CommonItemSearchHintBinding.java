/*
 * Binds a linear-layout row with a leading icon, a trailing icon and a label, created by inflate
 * or attached to an existing view by bind. bind looks each child up in that order and throws with
 * the resource name of the first one that is missing.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.R;

/** View binding for the {@code common_item_search_hint} layout. */
public final class CommonItemSearchHintBinding implements ViewBinding {
  @NonNull public final LinearLayout root;

  @NonNull public final AppCompatImageView leadingIcon;

  @NonNull public final AppCompatImageView trailingIcon;

  @NonNull public final TextView label;

  public CommonItemSearchHintBinding(
      @NonNull LinearLayout root,
      @NonNull AppCompatImageView leadingIcon,
      @NonNull AppCompatImageView trailingIcon,
      @NonNull TextView label) {
    this.root = root;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonItemSearchHintBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it pointing at the missing child.
    int id;
    missingId: {
      id = R.id.search_hint_leading_icon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.search_hint_trailing_icon;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.search_hint_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Every child has been found by this point; rootView must also be a LinearLayout for the
      // cast.
      return new CommonItemSearchHintBinding((LinearLayout) rootView, leadingIcon, trailingIcon,
          label);
    }
    // For example, if only the label is absent, both icons are found, id is
    // R.id.search_hint_label, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonItemSearchHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating unattached gives the root layout parameters from it;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.common_item_search_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
