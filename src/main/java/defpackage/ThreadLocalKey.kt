/*
 * Coroutine context key for ThreadLocalElement. Two keys are equal when they wrap the same
 * ThreadLocal instance.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
internal data class ThreadLocalKey(private val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<ThreadLocalElement<*>>
