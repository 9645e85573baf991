/*
 * Binds a search bar: a LinearLayoutCompat root holding the text input, the search icon and a
 * clear button. bind finds the three by id in that order and builds the holder only when all
 * exist; otherwise the first absent id is reported in a NullPointerException. Callers pass an
 * already inflated root to bind.
 */
package com.galnorix.vmp.common.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.common.ui.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearButton;

  public ViewSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatImageView clearButton) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // With searchIcon absent, searchInput is found and the block is left with id at
    // R.id.searchIcon.
    missingId: {
      id = R.id.searchInput;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.clearButton;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ViewSearchBinding((LinearLayoutCompat) rootView, searchInput, searchIcon,
          clearButton);
    }
    // getResourceName gives the full name of the first absent id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
