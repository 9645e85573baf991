/*
 * Builds a catch handler that emits the fallback value for matching errors and rethrows all
 * others.
 */
package defpackage

import kotlinx.coroutines.flow.FlowCollector

internal fun onErrorReturnFlow(
    predicate: (e: Throwable) -> Boolean,
    value: Any?
): suspend FlowCollector<Any?>.(Throwable) -> Unit = { e ->
    if (predicate(e)) {
        emit(value)
    } else {
        throw e
    }
}
