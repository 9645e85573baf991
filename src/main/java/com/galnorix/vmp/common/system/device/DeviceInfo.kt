package com.galnorix.vmp.common.system.device

import android.os.Build

/**
 * The device's values, read once when the object is built.
 */
class DeviceInfo {
    val sdkVersion: Int = Build.VERSION.SDK_INT
    val model: String = Build.MODEL
    val release: String = Build.VERSION.RELEASE
}
