/*
 * Declares a continuation that can be cancelled, report whether it is completed, active or
 * cancelled, and be resumed directly or through lower-level try-then-complete steps.
 */
package defpackage

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi

public interface CancellableContinuation<in T> : Continuation<T> {
    /**
     * When no cause is given, it defaults to null.
     */
    fun cancel(cause: Throwable? = null): Boolean
    val isCompleted: Boolean
    val isActive: Boolean
    val isCancelled: Boolean
    public fun invokeOnCancellation(handler: (Throwable?) -> Unit)

    /**
     * The result is nullable, but completeResume takes a non-null token, so a null result cannot
     * be passed on to it.
     */
    @InternalCoroutinesApi
    public fun tryResume(value: T, idempotent: Any?): Any?

    @InternalCoroutinesApi
    public fun tryResume(value: T, idempotent: Any?, onCancellation: ((Throwable) -> Unit)?): Any?

    @InternalCoroutinesApi
    public fun tryResumeWithException(exception: Throwable): Any?

    @InternalCoroutinesApi
    public fun completeResume(token: Any)

    @InternalCoroutinesApi
    public fun initCancellability()

    @ExperimentalCoroutinesApi
    public fun resume(value: T, onCancellation: ((Throwable) -> Unit)?)

    /**
     * These are extensions on CoroutineDispatcher, so a dispatcher must be the receiver when
     * calling them.
     */
    @ExperimentalCoroutinesApi
    public fun CoroutineDispatcher.resumeUndispatched(value: T)

    @ExperimentalCoroutinesApi
    public fun CoroutineDispatcher.resumeUndispatchedWithException(exception: Throwable)
}
