/*
 * Records a coroutine's completion result and wakes any threads waiting on this object.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

private class SyncContinuation : Continuation<Unit> {
    var result: Result<Unit>? = null

    override fun resumeWith(result: Result<Unit>) {
        // Storing and notifying under one lock keeps a waiter from missing the result.
        synchronized(this) {
            this.result = result
            (this as Object).notifyAll()
        }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext
}
