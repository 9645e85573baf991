/*
 * Reduces a Configuration's uiMode to a UiMode by masking out the night bits; undefined night bits
 * count as NIGHT_NO.
 */
package com.galnorix.vmp.common.system.uimode

import android.content.res.Configuration

fun Configuration.currentUiMode(): UiMode {
    return when(uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> UiMode.NIGHT_YES
        else -> UiMode.NIGHT_NO
    }
}

fun Configuration.isNightMode():Boolean{
    return currentUiMode() == UiMode.NIGHT_YES
}
