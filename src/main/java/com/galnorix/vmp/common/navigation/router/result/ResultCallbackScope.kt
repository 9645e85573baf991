/*
 * Lets an owner declare its result callbacks and bind them to a lifecycle.
 */
package com.galnorix.vmp.common.navigation.router.result

import androidx.lifecycle.LifecycleOwner

interface ResultCallbackScope {
    fun attachToLifecycle(lifecycleOwner: LifecycleOwner)

    infix fun applyResultCallbacks(resultCallbacks: ResultScope.() -> Unit)
}
