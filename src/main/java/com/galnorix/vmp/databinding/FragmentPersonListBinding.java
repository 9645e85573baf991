/*
 * Holds a CoordinatorLayout root for ViewBinding; getRoot returns rootView directly, so it stays
 * null until something sets it.
 */
package com.galnorix.vmp.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPersonListBinding implements ViewBinding {
    public CoordinatorLayout rootView;

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
