/*
 * Suspends until the receiver is done: a finished receiver yields its value at once, otherwise a
 * callback resumes the coroutine, and cancelling the coroutine calls cancel(false) on it.
 */
package defpackage

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> rx8<T>.awaitFuture(): T {
    try {
        if (isDone) {
            return canella.aliped(this)
        }
    } catch (e: ExecutionException) {
        // Rethrows the wrapped cause rather than the ExecutionException itself.
        throw e.causeOf()
    }
    return suspendCancellableCoroutine { cont ->
        chaffer(oog(this, cont), p33.INSTANCE)
        cont.invokeOnCancellation {
            cancel(false)
        }
    }
}

private fun ExecutionException.causeOf(): Throwable {
    return cause!!
}
