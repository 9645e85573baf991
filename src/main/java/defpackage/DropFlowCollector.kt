/*
 * Wraps a collector and forwards values only after the first dropCount emissions.
 */
package defpackage

import kotlin.jvm.internal.Ref

internal class DropFlowCollector<T>(
    private val count: Ref.IntRef,
    private val dropCount: Int,
    private val collector: FlowCollector2<T>
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // count is shared by reference and never reset here, so with dropCount 2 the third and
        // later values are forwarded.
        if (count.element < dropCount) {
            ++count.element
        } else {
            collector.emit(value)
        }
    }
}
