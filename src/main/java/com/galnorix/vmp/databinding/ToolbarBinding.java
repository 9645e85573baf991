/*
 * Implements ViewBinding for a Toolbar root; getRoot returns the public rootView field as stored.
 */
package com.galnorix.vmp.databinding;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    public Toolbar rootView;

    @Override
    public Toolbar getRoot() {
        return rootView;
    }
}
