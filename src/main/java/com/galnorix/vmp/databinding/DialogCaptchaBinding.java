/*
 * Holds a ConstraintLayout root for ViewBinding; getRoot returns rootView, so callers see the last
 * value assigned there.
 */
package com.galnorix.vmp.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogCaptchaBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
