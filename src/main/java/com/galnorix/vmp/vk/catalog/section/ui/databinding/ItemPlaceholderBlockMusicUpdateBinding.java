/*
 * Exposes a LinearLayoutCompat held in a public mutable field as the root; it stays null until
 * assigned.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemPlaceholderBlockMusicUpdateBinding implements ViewBinding {
  public LinearLayoutCompat rootView;

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
