package defpackage

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Resumes the continuation with a value, see [dispatchResume].
 */
fun <T> CancellableContinuation<T>.resumeWithValue(value: T): Unit =
    dispatchResume(value)

/**
 * Resumes the continuation with an exception, see [dispatchResumeWithException].
 */
fun <T> CancellableContinuation<T>.resumeWithException(exception: Throwable): Unit =
    dispatchResumeWithException(exception)

/**
 * Resumes undispatched when the context holds a [CoroutineDispatcher], otherwise resumes normally.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalStdlibApi::class)
fun <T> CancellableContinuation<T>.dispatchResume(value: T) {
    // The continuation's context is looked up for a dispatcher; any interceptor that is not a
    // CoroutineDispatcher takes the plain resume path.
    val dispatcher = context[CoroutineDispatcher]
    if (dispatcher != null) {
        // The continuation runs right here in the calling thread instead of being posted to the
        // dispatcher.
        dispatcher.resumeUndispatched(value)
    } else {
        // With no dispatcher to bypass, the value is delivered through the ordinary Result path.
        resumeWith(Result.success(value))
    }
}

/**
 * Resumes undispatched with an exception when the context holds a [CoroutineDispatcher],
 * otherwise resumes normally with the exception.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalStdlibApi::class)
fun <T> CancellableContinuation<T>.dispatchResumeWithException(exception: Throwable) {
    val dispatcher = context[CoroutineDispatcher]
    if (dispatcher != null) {
        // Same choice as dispatchResume, so values and exceptions resume the same way.
        dispatcher.resumeUndispatchedWithException(exception)
    } else {
        resumeWith(Result.failure(exception))
    }
}
