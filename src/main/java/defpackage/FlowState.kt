/*
 * Models two states: a mutable snapshot of the last versioned value, or a pending suspend
 * transform.
 */
package defpackage

import kotlin.coroutines.CoroutineContext

internal sealed class FlowState<T> {
    abstract val lastState: Versioned<T>?

    class Snapshot<T> : FlowState<T>() {
        // Null until assigned; only this subclass lets it change.
        override var lastState: Versioned<T>? = null
    }

    class Transforming<T>(
        val transform: suspend (value: T) -> T,
        val ack: e81<T>,
        override val lastState: Versioned<T>?,
        val callerContext: CoroutineContext
    ) : FlowState<T>()
}
