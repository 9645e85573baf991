/*
 * Holds a frame layout root and its two required buttons, which bind looks up by ID.
 */
package defpackage;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

public final class DialogButtonsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public DialogButtonsBinding(FrameLayout rootView,
      MaterialButton firstButton, MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up both buttons in order, and id always holds the ID searched last. When a lookup
   * returns null, the exception names that missing view's resource name. On success the root is
   * cast to FrameLayout, so a root of any other type fails there instead.
   */
  public static DialogButtonsBinding bind(View rootView) {
      int id = R2.id.first_button;
      MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
      if (firstButton != null) {
        id = R2.id.second_button;
        MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (secondButton != null) {
          return new DialogButtonsBinding((FrameLayout) rootView, firstButton, secondButton);
        }
      }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
