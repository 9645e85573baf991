/*
 * Wraps an upstream flow as a channel flow whose context, capacity and overflow policy can be
 * changed. Collecting it just forwards the collector to the upstream flow. create builds a new
 * wrapper around the same upstream with the new settings, and dropChannelOperators returns the
 * bare upstream.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BufferedChannelFlow<T> (
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    // -3 marks an optional channel
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }

    override fun dropChannelOperators(): Flow<T> = flow

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> {
        // Keeps the original upstream, so repeated fusing never nests wrappers inside each other.
        return BufferedChannelFlow(flow, context, capacity, onBufferOverflow)
    }
}
