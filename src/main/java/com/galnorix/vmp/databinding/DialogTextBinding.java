/*
 * Exposes a NestedScrollView root through ViewBinding; getRoot returns the public rootView field
 * as currently assigned.
 */
package com.galnorix.vmp.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class DialogTextBinding implements ViewBinding {
    public NestedScrollView rootView;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
