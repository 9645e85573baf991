/*
 * Wraps kotlinx combineTransform for four flows, passing each combination of latest values to a
 * transform that can emit any number of results.
 */
package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

inline fun <T1, T2, T3, T4, R> combineTransformFlow(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    crossinline transform: suspend FlowCollector<R>.(T1, T2, T3, T4) -> Unit,
): Flow<R> = combineTransform(flow, flow2, flow3, flow4) { a, b, c, d ->
    transform(a, b, c, d)
}
