package com.galnorix.vmp.local.media.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for files with {@code placeholder_screen_local_media} layout.
 */
public final class PlaceholderScreenLocalMediaBinding implements ViewBinding {
  /** The root view that is used for this ViewBinding. */
  @NonNull
  public final LinearLayoutCompat rootView;


  public PlaceholderScreenLocalMediaBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Bind an instance of {@link PlaceholderScreenLocalMediaBinding} from the provided {@link View} root.
   */
  @NonNull
  public static PlaceholderScreenLocalMediaBinding bind(@NonNull View root) {
    // No child lookup touches root, so a null root is rejected here, with the message "rootView".
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // No child views are bound. The root must be a LinearLayoutCompat, or this cast throws.
    return new PlaceholderScreenLocalMediaBinding((LinearLayoutCompat) root);
  }
}
