package com.galnorix.vmp.vk.playlist.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnorix.vmp.vk.playlist.ui.R;

/**
 * There is no inflate method. It only wraps an already inflated view, such as the info includes of
 * the details screen.
 */
public final class ItemPlaylistDetailsInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final TextView textInfoTitle;

  @NonNull
  public final TextView textInfoValue;

  public ItemPlaylistDetailsInfoBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView textInfoTitle, @NonNull TextView textInfoValue) {
    this.root = root;
    this.textInfoTitle = textInfoTitle;
    this.textInfoValue = textInfoValue;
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
    missingId: {
      id = R.id.text_info_title;
      TextView textInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_info_value;
      TextView textInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (textInfoValue == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or the cast throws. It is stored in the field root
      // rather than rootView.
      return new ItemPlaylistDetailsInfoBinding((LinearLayoutCompat) rootView, textInfoTitle,
          textInfoValue);
    }
    // The message names the first of the two ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
