/*
 * Runs a suspending transform for each upstream value and cancels the transform still running for
 * the previous value, so only the latest value's transform keeps emitting to the collector. As a
 * channel flow operator, create rebuilds the same operator with new buffering settings, and
 * flowCollect does the per-value work inside one coroutine scope.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.launch

internal class ChannelFlowTransformLatest<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlowOperator<T, R> {
        // Keeps transform and the upstream flow, so only context, capacity and overflow policy
        // change.
        return ChannelFlowTransformLatest(transform, this.flow, context, capacity, onBufferOverflow)
    }

    /**
     * coroutineScope returns only after the last launched transform finishes.
     */
    override suspend fun flowCollect(collector: FlowCollector<R>) = coroutineScope {
        var previousFlow: Job? = null
        flow.collect { value ->
            // Stop the transform still running for the previous value before starting the next one
            previousFlow?.apply { cancel(sn0()); join() }
            // UNDISPATCHED starts the transform at once in the collecting coroutine and runs it
            // until its first suspension.
            previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                transform(collector, value)
            }
        }
    }
}
