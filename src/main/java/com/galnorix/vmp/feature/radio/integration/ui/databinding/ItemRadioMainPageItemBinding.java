/*
 * Wraps an inflated card holding an icon and a text label. bind finds the icon first and the label
 * second, then casts the root to a card. If either child is missing it throws a
 * NullPointerException carrying the resource name of that id, and inflate always returns through
 * bind after optionally adding the root to the parent.
 */
package com.galnorix.vmp.feature.radio.integration.ui.databinding;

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
import com.galnorix.vmp.feature.radio.integration.ui.R;

/**
 * Binds the card from R.layout.item_radio_main_page_item with its icon and label. Both children must exist under the
 * root.
 */
public final class ItemRadioMainPageItemBinding implements ViewBinding {
  @NonNull public final MaterialCardView rootCard;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final TextView label;

  public ItemRadioMainPageItemBinding(@NonNull final MaterialCardView rootCard,
      @NonNull final AppCompatImageView icon, @NonNull final TextView label) {
    this.rootCard = rootCard;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static ItemRadioMainPageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_radio_main_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioMainPageItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Because id is updated before each lookup, an absent icon reports R.id.throws__2 and the
      // label is not searched for at all.
      id = R.id.throws__2;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.k;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; a root that is not a MaterialCardView
      // fails here with ClassCastException.
      return new ItemRadioMainPageItemBinding((MaterialCardView) rootView, icon, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
