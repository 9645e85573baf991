/*
 * Binds the account profile item layout: a ConstraintLayout root with a button, an avatar image,
 * and title and subtitle texts. inflate builds the view tree from item_account_profile, optionally
 * adds it to the parent, and passes it to bind. bind finds the four children in the order button,
 * avatar, title_text, subtitle_text. The first missing child stops the lookups and raises a
 * NullPointerException naming that id. Otherwise the constructor stores all five views in final
 * fields.
 */
package com.galnorix.vmp.feature.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.galnorix.vmp.feature.settings.ui.R;

public final class ItemAccountProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ItemAccountProfileBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton button, @NonNull ShapeableImageView avatar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // the view is added by addView only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_account_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already have been added to the parent, so a missing child can
    // throw while the view is attached.
    return bind(root);
  }

  @NonNull
  public static ItemAccountProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      // The typed local casts the found view, so the view under R.id.button must be a
      // MaterialButton; the same holds for each lookup below.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new ItemAccountProfileBinding((ConstraintLayout) rootView, button, avatar, titleText,
          subtitleText);
    }
    // For example, if only subtitle_text is absent, the first three lookups pass and id holds
    // R.id.subtitle_text, so the message ends in id/subtitle_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
