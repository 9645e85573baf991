@file:JvmName("CoroutineExceptionUtil")

package defpackage

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

fun handleCoroutineException(cause: Throwable, context: CoroutineContext) {
    // Cancellation ends a coroutine normally and is not reported as an error.
    if (cause is CancellationException) return
    try {
        ErrorHandler2.dispatch(cause);
    } catch (t: Throwable) {
        // The handler failed: keep its failure with the cause and fall back
        Exceptions.addSuppressed(cause, t)
        FallbackExceptionHandler.handle(context, cause)
    }
}
