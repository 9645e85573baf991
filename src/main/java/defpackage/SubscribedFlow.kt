/*
 * Collection goes to upstream through a SubscribedCollector bound to the subscription, while
 * snapshot reads upstream directly and bypasses it.
 */
package defpackage

private class SubscribedFlow<T>(
    var upstream: ListFlow<T>,
    var subscription: Subscription
) : ListFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(SubscribedCollector(collector, subscription))
    }

    override fun snapshot(): List<T> = upstream.snapshot()
}
