@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package defpackage

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CompletedWithCancellation

/** Turns a stored completion state back into a [Result]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> recoverResult(state: Any?, uCont: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally) {
        // A failure is stored as CompletedExceptionally, so that type marks the exceptional
        // outcome.
        Result.failure(state.cause)
    } else {
        // Any other state, including null, is taken as the value itself.
        Result.success(state as T)
    }

/** Unwraps this [Result] and converts a failure to a [CompletedExceptionally]. */
fun <T> Result<T>.toState(caller: CancellableContinuation<*>): Any? =
    exceptionOrNull()?.let { CompletedExceptionally(it) } ?: getOrNull()

/**
 * Unwraps this [Result]: a failure becomes a [CompletedExceptionally], a success is wrapped
 * in a [CompletedWithCancellation] when [onCancellation] is given.
 */
internal fun <T> Result<T>.toState(onCancellation: ((cause: Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()

    // The exception is checked first, so a failure is never wrapped with the cancellation handler.
    return when {
        exception != null -> CompletedExceptionally(exception)
        // The value travels with the handler, so both stay together in the stored state.
        onCancellation != null -> CompletedWithCancellation(getOrNull(), onCancellation)
        else -> getOrNull()
    }
}
