/*
 * Context shortcuts for registering receivers and for compat color and drawable lookup.
 */
package com.galnorix.vmp.common.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
 */
fun Context.registerExportedReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
    ContextCompat.registerReceiver(
        this,
        receiver,
        intentFilter,
        ContextCompat.RECEIVER_EXPORTED
    )
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable {
    // The !! turns a missing drawable into a NullPointerException instead of returning null.
    return AppCompatResources.getDrawable(this, drawableRes)!!
}
