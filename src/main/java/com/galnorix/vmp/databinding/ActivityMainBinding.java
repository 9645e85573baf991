/*
 * Implements ViewBinding for a DrawerLayout root; getRoot hands back the public rootView field as
 * assigned.
 */
package com.galnorix.vmp.databinding;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    public DrawerLayout rootView;

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
