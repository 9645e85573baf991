/*
 * Exposes the UI mode and power system services as typed Context properties; each read calls
 * getSystemService again.
 */
package com.galnorix.vmp.common.system.ext

import android.app.UiModeManager
import android.content.Context
import android.os.PowerManager

val Context.uiModeManager: UiModeManager
    get() = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

val Context.powerManager: PowerManager
    get() = getSystemService(Context.POWER_SERVICE) as PowerManager
