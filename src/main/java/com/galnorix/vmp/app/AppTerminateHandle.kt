/*
 * Cancels the shared ApplicationScope, and with it the coroutines launched there.
 */
package com.galnorix.vmp.app

import com.galnorix.core.utils.coroutines.ApplicationScope
import kotlinx.coroutines.cancel

object AppTerminateHandle {

    fun cancel() {
        ApplicationScope.cancel()
    }
}
