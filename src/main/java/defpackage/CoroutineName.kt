/*
 * Carries a coroutine name as a context element; the companion Key both registers it and finds it
 * in a context.
 */
package defpackage

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * User-specified name of coroutine.
 */
data class CoroutineName(
    val name: String
) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName($name)"
}
