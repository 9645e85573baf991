/*
 * Bridges a LiveData into a producer: each value the LiveData emits is forwarded with trySend
 * while the observer stays registered, until the producing coroutine ends.
 */
package defpackage

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

class AsFlowContinuation(private val liveData: LiveData<Any?>) {
    suspend fun ProducerScope<Any?>.asFlowContinuation() {
        val listener = Observer<Any?> { value -> trySend(value) }
        var cause: Throwable? = null
        try {
            withContext(Dispatchers.Main.immediate) {
                liveData.observeForever(listener)
            }
            // Suspends until cancellation, and the cancellation exception is caught so the cleanup
            // runs before it is rethrown.
            awaitCancellation()
        } catch (t: Throwable) {
            cause = t
        } finally {
            // NonCancellable lets the observer be removed even though the coroutine is already
            // cancelled.
            withContext(Dispatchers.Main.immediate + NonCancellable) {
                liveData.removeObserver(listener)
            }
            if (cause != null) {
                throw cause!!
            }
        }
    }
}
