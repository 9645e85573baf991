/*
 * Emits an upstream item only when its key differs from the last emitted key under areEquivalent,
 * so keys 1,1,2,1 emit the first, third and fourth items.
 */
package defpackage

internal class DistinctFlowImpl<T>(
        @JvmField val upstream: Flow<T>,
        @JvmField val keySelector: (T) -> Any?,
        @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector2<T>) {
        // The NotSet sentinel guarantees the first item is always emitted; last changes only on
        // emission.
        var last: Any? = SentinelStates.NotSet
        upstream.collect { item ->
            val key = keySelector(item)
            val prev = last
            if (prev === SentinelStates.NotSet || !areEquivalent(prev, key)) {
                last = key
                collector.emit(item)
            }
        }
    }
}
