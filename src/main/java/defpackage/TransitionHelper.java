/*
 * canTransition reports true for any arguments, and createBuilder yields null, so callers must
 * handle a missing builder.
 */
package defpackage;

import android.view.View;

public abstract class TransitionHelper {

  static {
    TransitionSet defaultSet = TransitionSet.DEFAULT;
  }

  public static boolean canTransition(
      DivView divView, View view, TransitionData currentTransition,
      boolean boundsChanged) {
    return true;
  }

  public static TransitionSet.Builder createBuilder(
          TransitionSet currentTransition) {
    return null;
  }
}
