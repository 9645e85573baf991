/*
 * Exposes a RelativeLayout root through ViewBinding; getRoot returns the rootView field without
 * checks or copying.
 */
package com.galnorix.vmp.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemVersionHistoryBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
