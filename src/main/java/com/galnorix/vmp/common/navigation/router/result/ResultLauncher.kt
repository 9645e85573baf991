package com.galnorix.vmp.common.navigation.router.result

/**
 * [ResultLauncher] binds an activity result contract to a key.
 */
interface ResultLauncher<T> {
    /**
     * Activity result contract to be performed. See [androidx.activity.result.contract.ActivityResultContract] docs
     * for more details.
     */
    val contract: ResultContract<T>

    /**
     * Key identifying this launcher.
     */
    val key: String

    /**
     * Whether this launcher allows an empty result.
     */
    val allowsEmptyResult: Boolean
}
