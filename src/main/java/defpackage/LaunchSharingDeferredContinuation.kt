/*
 * Collects upstream into a MutableStateFlow made from the first value, completing the deferred
 * with that state and a job; a failure completes it exceptionally instead.
 */
package defpackage

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job
import kotlin.jvm.internal.Ref

private suspend fun <T> CoroutineScope.launchSharingDeferred(
    upstream: Flow<T>,
    result: CompletableDeferred<Emission<T>>
) {
    try {
        // Empty until the first value; after that each value only updates the state.
        val mutableStateFlow = Ref.ObjectRef<MutableStateFlow<T>>()
        upstream.collect { value ->
            val s = mutableStateFlow.element
            if (s != null) {
                s.value = value
            } else {
                // First value: create the state and hand it out together with the scope's job
                val newState = MutableStateFlow(value)
                result.complete(Emission(newState, coroutineContext.job))
                mutableStateFlow.element = newState
            }
        }
    } catch (e: Throwable) {
        // Lets waiters on the deferred see the failure; rethrowing still propagates it to the
        // caller.
        result.completeExceptionally(e)
        throw e
    }
}
