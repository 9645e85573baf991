/*
 * Cancels the shared application coroutine scope held by AppCoroutineScopes.
 */
package defpackage

import kotlinx.coroutines.cancel

object AppScope {
    fun cancel() {
        AppCoroutineScopes.appScope.cancel()
    }
}
