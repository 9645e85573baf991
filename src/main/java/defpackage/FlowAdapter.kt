/*
 * Checks whether an object matches, and lists continuations of a non-null flow.
 */
package defpackage

import kotlin.coroutines.Continuation

abstract class FlowAdapter<in F> {

    abstract fun continuations(flow: F & Any): Array<Continuation<*>>

    abstract fun matches(flow: Any): Boolean
}
