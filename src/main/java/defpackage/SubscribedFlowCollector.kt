/*
 * Passes every emitted value straight to the wrapped collector. onSubscription runs action on a
 * SafeCollector and releases it even if action throws. It then repeats the call on the wrapped
 * collector when that is also a SubscribedFlowCollector, so every nested action runs, outermost
 * first.
 */
package defpackage

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SubscribedFlowCollector<T>(
    private val collector: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {

    suspend fun onSubscription() {
        val safeCollector = SafeCollector(collector, currentCoroutineContext())
        try {
            safeCollector.action()
        } finally {
            safeCollector.releaseIntercepted()
        }
        (collector as? SubscribedFlowCollector)?.onSubscription()
    }

    override suspend fun emit(value: T) {
        collector.emit(value)
    }
}
