package com.galnorix.vmp.common.system.locale

import android.os.Build
import com.galnorix.vmp.common.system.device.DeviceRecognitionUtils
import java.util.Locale

/**
 * Interface for managing application locale.
 */
interface AppLocaleManager {

    /**
     * Gets the current locale of the application.
     * @return [Locale] object representing current locale, or `null` if none is available.
     */
    fun getLocale(): Locale?

    companion object {

        /**
         * Checks if per-app locale is supported.
         * This is true for API level 33 (Android 13) and above and if the device is not running MIUI.
         */
        val isPerAppLocaleSupported: Boolean = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !DeviceRecognitionUtils.isMiui()
    }
}
