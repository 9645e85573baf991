package com.galnorix.vmp.common.system.device

/**
 * Tells device firmware apart by its system properties.
 */
object DeviceRecognitionUtils {

    private const val MIUI_VERSION_PROPERTY = "ro.miui.ui.version.name"

    fun isMiui(): Boolean = !systemProperty(MIUI_VERSION_PROPERTY).isNullOrEmpty()

    private fun systemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, name) as? String
    } catch (e: Exception) {
        null
    }
}
