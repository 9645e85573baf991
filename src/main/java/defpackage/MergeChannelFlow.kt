/*
 * Merges a flow of inner flows into one channel-backed flow and collects at most concurrency inner
 * flows at once. collectTo collects the outer flow with Collector. Collector takes a semaphore
 * permit before it launches each inner flow in the producer scope, so the outer flow suspends
 * while every permit is in use. All inner flows send through one SendingCollector into the same
 * channel, so their values interleave.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.internal.flowProduce
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

internal class MergeChannelFlow<T>(
    val flow: Flow<Flow<T>>,
    val concurrency: Int,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override fun additionalToStringProps(): String = "concurrency=$concurrency"

    /**
     * Fusion with operators such as buffer or flowOn rebuilds the flow here, keeping the same
     * source and concurrency.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = MergeChannelFlow(flow, concurrency, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) {
        // Semaphore rejects a concurrency below 1.
        val semaphore = Semaphore(concurrency)
        val emitter = SendingCollector(scope)

        val parentJob = coroutineContext[Job] // Для проверки отмены

        flow.collect(Collector(parentJob, semaphore, scope, emitter))
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        scope.flowProduce(context, capacity, collectToFun)

    private class Collector<T>(
        private val job: Job?,
        private val limit: Semaphore,
        private val scope: ProducerScope<T>,
        private val emitter: SendingCollector<T>,
    ) : FlowCollector<Flow<T>> {
        override suspend fun emit(value: Flow<T>) {
            // Stops taking new inner flows once the collecting job is cancelled; job is null when
            // the context has no Job.
            job?.ensureActive()
            limit.acquire()
            scope.launch {
                try {
                    value.collect(emitter)
                } finally {
                    limit.release()
                }
            }
        }
    }
}
