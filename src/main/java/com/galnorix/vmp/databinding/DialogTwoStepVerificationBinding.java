/*
 * Implements ViewBinding for a LinearLayout root; getRoot reads the public rootView field,
 * reflecting its latest assignment.
 */
package com.galnorix.vmp.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogTwoStepVerificationBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
