/*
 * Declares how to read the current night state and request a light, dark or system-following mode;
 * supportsQ records whether the device runs Android 10 or later.
 */
package com.galnorix.vmp.common.system.uimode

import android.os.Build

interface UiModeProvider {

    enum class TargetUiMode {
        LIGHT,
        DARK,
        FOLLOW_SYSTEM
    }

    companion object{
        val supportsQ: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    val uiMode: UiMode

    fun setTargetUiMode(targetUiMode: TargetUiMode)
}
