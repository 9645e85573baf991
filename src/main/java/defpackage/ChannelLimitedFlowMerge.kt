/*
 * Merges several flows into one channel-backed flow by collecting every source at the same time.
 * Collection runs inside a producer coroutine: produceImpl starts it, and collectTo launches one
 * child coroutine per source flow. All children feed a single shared ChannelEmitter that wraps the
 * producer scope. The output channel closes only after every child finishes, and items from
 * different sources arrive in no fixed order.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch

class ChannelLimitedFlowMerge<T>(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * Operators such as buffer or flowOn call this to fuse with this flow, getting a copy with new
     * channel settings over the same sources.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = ChannelLimitedFlowMerge(flows, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.produce(context, capacity, collectToFun)

    /**
     * This returns as soon as the launches are made, and the produce coroutine waits for its
     * children. If one child throws, the scope is cancelled and the other collections stop.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        val emitter = ChannelEmitter<T>(scope)
        flows.forEach { flow ->
            scope.launch {
                flow.collect(emitter)
            }
        }
    }
}
