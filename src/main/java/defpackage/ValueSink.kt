/*
 * Declares a sink that takes values directly or as a flow collector, with a count and reset.
 */
package defpackage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

interface ValueSink<T> : ListFlow<T>, FlowCollector<T> {
    fun accept(value: T): Boolean
    fun flowCount(): StateFlow<Int>
    fun reset()
    override suspend fun emit(value: T)
}
