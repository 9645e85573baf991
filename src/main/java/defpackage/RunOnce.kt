/*
 * Runs a suspending action at most once to completion, even when many coroutines call runIfNeeded
 * at the same time. The deferred marks that the action is done, and the mutex serialises the
 * attempts.
 */
package defpackage

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class RunOnce {
    @JvmField
    val mutex = Mutex()
    @JvmField
    val deferredScope = CompletableDeferred<Unit>()

    abstract suspend fun runAction()

    suspend fun awaitCompletion() {
        deferredScope.await()
    }

    /**
     * The unlocked check lets calls made after completion skip the lock.
     */
    suspend fun runIfNeeded() {
        if (deferredScope.isCompleted) {
            return
        }

        mutex.withLock {
            // Some previous executors might have completed the runAction() in the meantime
            if (deferredScope.isCompleted) {
                return
            }

            runAction()

            // If runAction throws, the deferred stays incomplete and the lock is released, so a
            // later call tries again.
            deferredScope.complete(Unit)
        }
    }
}
