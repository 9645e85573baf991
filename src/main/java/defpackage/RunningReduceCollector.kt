/*
 * Emits each running fold result downstream after storing it in the shared accumulator.
 */
package defpackage

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class RunningReduceCollector<T>(
    private val accumulator: Ref.ObjectRef<Any?>,
    private val operation: suspend (Any?, T) -> Any?,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // While the accumulator holds NO_VALUE, the first value passes through unchanged; with
        // addition, 1, 2, 3 emits 1, 3, 6.
        val result = accumulator.element.let { previous ->
            if (previous === SentinelStates.NO_VALUE) value
            else operation(previous, value)
        }
        accumulator.element = result
        downstream.emit(result)
    }
}
