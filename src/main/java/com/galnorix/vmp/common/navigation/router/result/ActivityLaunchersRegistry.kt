package com.galnorix.vmp.common.navigation.router.result

import androidx.activity.result.ActivityResultLauncher

/**
 * Registry for storing ActivityResultLauncher instances
 */
class ActivityLaunchersRegistry {
    /**
     * One launcher per key. Putting a launcher under an existing key replaces the earlier one.
     */
    private val launchers = mutableMapOf<String, ActivityResultLauncher<*>>()

    /**
     * Get launcher by key
     */
    fun getLauncher(key: String): ActivityResultLauncher<*>? = launchers[key]

    /**
     * Clear all registered launchers
     */
    fun clearLaunchers() = launchers.clear()

    /**
     * Put launcher to registry
     */
    fun putLauncher(key: String, launcher: ActivityResultLauncher<*>) {
        launchers[key] = launcher
    }
}
