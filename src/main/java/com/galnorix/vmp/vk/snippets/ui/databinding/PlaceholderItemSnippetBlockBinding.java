/*
 * getRoot returns whatever ConstraintLayout is stored in the public mutable root field; the class
 * has no bind or inflate method.
 */
package com.galnorix.vmp.vk.snippets.ui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderItemSnippetBlockBinding implements ViewBinding {
  public ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
