/*
 * Adapts a Flow into a Reactive Streams Publisher; each subscribe call gives the subscriber its
 * own FlowSubscription over the same flow and context.
 */
package defpackage

import kotlin.coroutines.CoroutineContext
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

private class FlowPublisher<T : Any>(
    private val flow: Flow<T>,
    private val context: CoroutineContext,
) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>?) {
        // A null subscriber is rejected before any subscription is created.
        if (subscriber == null) throw NullPointerException()
        subscriber.onSubscribe(FlowSubscription(flow, subscriber, context))
    }
}
