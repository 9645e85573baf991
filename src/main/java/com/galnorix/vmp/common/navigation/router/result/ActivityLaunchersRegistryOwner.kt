package com.galnorix.vmp.common.navigation.router.result

/**
 * Enables activity to store launchers
 */
interface ActivityLaunchersRegistryOwner {
    /**
     * One registry per activity, shared by the activity and its fragments.
     */
    val launchersRegistry: ActivityLaunchersRegistry
}
