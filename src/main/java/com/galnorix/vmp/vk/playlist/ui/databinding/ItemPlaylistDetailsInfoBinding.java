/*
 * Wraps a label-and-value pair of text views under a LinearLayoutCompat root. It has bind but no
 * inflate, so it only attaches to a view that is already inflated. FragmentPlaylistDetailsBinding
 * uses it this way for its info_year, info_genres and info_listens includes.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.playlist.ui.R;

public final class ItemPlaylistDetailsInfoBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns it.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * Holds the view with id text_info_title.
   */
  @NonNull
  public final TextView textPlaylistDetailsInfoDescription;

  /**
   * Holds the view with id text_info_value.
   */
  @NonNull
  public final TextView textPlaylistDetailsInfoValue;

  public ItemPlaylistDetailsInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView textPlaylistDetailsInfoDescription, @NonNull TextView textPlaylistDetailsInfoValue) {
    this.root = root;
    this.textPlaylistDetailsInfoDescription = textPlaylistDetailsInfoDescription;
    this.textPlaylistDetailsInfoValue = textPlaylistDetailsInfoValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemPlaylistDetailsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The title is resolved before the value, so a view lacking both reports text_info_title.
    missingId: {
      id = R.id.text_info_title;
      TextView textPlaylistDetailsInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistDetailsInfoDescription == null) {
        break missingId;
      }

      id = R.id.text_info_value;
      TextView textPlaylistDetailsInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (textPlaylistDetailsInfoValue == null) {
        break missingId;
      }

      // The included layout's root must be a LinearLayoutCompat; another type throws
      // ClassCastException.
      return new ItemPlaylistDetailsInfoBinding((LinearLayoutCompat) rootView, textPlaylistDetailsInfoDescription,
          textPlaylistDetailsInfoValue);
    }
    // Because this runs inside an outer bind, this exception reaches the caller of that outer
    // bind, naming the inner id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
