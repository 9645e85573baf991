/*
 * View binding exposing the ConstraintLayout stored in the public rootView field through getRoot.
 */
package defpackage;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintLayoutHolder implements ViewBinding {
   public ConstraintLayout rootView;

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
