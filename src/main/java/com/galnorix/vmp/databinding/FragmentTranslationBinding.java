/*
 * Implements ViewBinding around a FrameLayout root; getRoot returns the public rootView field,
 * null until assigned.
 */
package com.galnorix.vmp.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTranslationBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
