/*
 * View binding whose root is a settable constraint layout field, returned by getRoot.
 */
package defpackage;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
