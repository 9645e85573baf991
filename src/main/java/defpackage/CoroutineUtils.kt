package defpackage

import kotlin.coroutines.Continuation

/**
 * Returns [completion] unchanged.
 */
internal fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion

/**
 * Does nothing.
 */
internal fun probeCoroutineResumed(frame: Continuation<*>) {}

/**
 * Does nothing.
 */
internal fun probeCoroutineSuspended(frame: Continuation<*>) {}
