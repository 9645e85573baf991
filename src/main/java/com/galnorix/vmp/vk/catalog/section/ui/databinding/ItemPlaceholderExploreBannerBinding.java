/*
 * Exposes a ConstraintLayout held in a public mutable field as the root; it stays null until
 * assigned.
 */
package com.galnorix.vmp.vk.catalog.section.ui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPlaceholderExploreBannerBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
