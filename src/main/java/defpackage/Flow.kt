package defpackage

/**
 * With out variance, a Flow<Sub> can be used where a Flow<Super> is expected.
 */
interface Flow<out T> {

    /**
     * Collects the values emitted by this flow into the given [collector].
     */
    suspend fun collect(collector: FlowCollector2<T>)
}
