/*
 * Provides an AppBarLayout root via ViewBinding; getRoot returns the public rootView field exactly
 * as stored.
 */
package com.galnorix.vmp.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarLayoutBinding implements ViewBinding {
    public AppBarLayout rootView;

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }
}
