/*
 * Lets a suspending lambda act as a FlowCollector through SAM conversion.
 */
package defpackage

import kotlinx.coroutines.flow.FlowCollector

public fun interface SuspendCollector<in T> : FlowCollector<T> {
    public override suspend fun emit(value: T)
}
