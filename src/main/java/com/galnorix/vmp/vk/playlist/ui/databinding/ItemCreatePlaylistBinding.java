/*
 * Holds only a LinearLayoutCompat root, set from outside after the no-argument constructor;
 * getRoot returns null until it is assigned.
 */
package com.galnorix.vmp.vk.playlist.ui.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemCreatePlaylistBinding implements ViewBinding {
  public LinearLayoutCompat root;

  public ItemCreatePlaylistBinding() {
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
