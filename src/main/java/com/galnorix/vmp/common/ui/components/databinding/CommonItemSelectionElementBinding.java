/*
 * Wraps a selection-element card rooted at a MaterialCardView and exposes its icon, selection
 * indicator, title and subtitle as final fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, then hands the root to bind. bind resolves the four
 * children by id and fails with a NullPointerException naming the first one that is absent.
 */
package com.galnorix.vmp.common.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galnorix.vmp.common.ui.components.R;

public final class CommonItemSelectionElementBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView selectionIcon;

  @NonNull
  public final AppCompatImageView selectionIndicator;

  @NonNull
  public final TextView selectionTitle;

  @NonNull
  public final TextView selectionSubtitle;

  public CommonItemSelectionElementBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView selectionIcon, @NonNull AppCompatImageView selectionIndicator,
      @NonNull TextView selectionTitle, @NonNull TextView selectionSubtitle) {
    this.rootView = rootView;
    this.selectionIcon = selectionIcon;
    this.selectionIndicator = selectionIndicator;
    this.selectionTitle = selectionTitle;
    this.selectionSubtitle = selectionSubtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectionElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the inflater use parent to build the root's
    // layout params, and it makes inflate return the card itself rather than the parent;
    // attachment is done explicitly below.
    View root = inflater.inflate(R.layout.common_item_selection_element, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown with the card
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectionElementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id just tried, so the error path below
    // always reports the earliest missing child in the order icon, indicator, title, subtitle.
    missingId: {
      id = R.id.selection_icon;
      AppCompatImageView selectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectionIcon == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      AppCompatImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.selection_title;
      TextView selectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionTitle == null) {
        break missingId;
      }

      id = R.id.selection_subtitle;
      TextView selectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionSubtitle == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; a different root type throws ClassCastException
      // here.
      return new CommonItemSelectionElementBinding((MaterialCardView) rootView, selectionIcon,
          selectionIndicator, selectionTitle, selectionSubtitle);
    }
    // For example, a layout lacking selection_indicator produces a message ending in the resource
    // name of that id, even if title and subtitle are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
