/*
 * View binding whose getRoot returns the DrawerLayout held in the public rootView field.
 */
package defpackage;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerLayoutBinding implements ViewBinding {
   public DrawerLayout rootView;

   @Override
   @NonNull
   public DrawerLayout getRoot() {
      return this.rootView;
   }
}
