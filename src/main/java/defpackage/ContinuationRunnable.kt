/*
 * A Runnable that resumes its continuation with Unit, and uses its own AtomicBoolean flag so that
 * repeated or concurrent run calls resume it only once.
 */
package defpackage

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

internal class ContinuationRunnable : AtomicBoolean(), Runnable {
    /**
     * Must be assigned before run is called, or the lateinit access throws.
     */
    lateinit var continuation: Continuation<Unit>

    override fun run() {
        // Resumes the continuation at most once
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(Unit))
        }
    }

    override fun toString(): String {
        return "ContinuationRunnable(ran = " + get() + ")"
    }
}
