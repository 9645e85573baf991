package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.isActive

/** Takes values from this [Flow](Flow<T>) while [transform] returns false.
 *
 * Each value is emitted before [transform] is called for it.
 * Terminates upstream [Flow](Flow<T>) with [CancellationException] when [transform] returns true.
 * Emits the value which [transform] returned true for as the last one.
 */
public inline fun <T> Flow<T>.takeUntil(crossinline transform: suspend FlowCollector<T>.(T) -> Boolean): Flow<T> =
    transformWhile { value ->
        emit(value)
        // Negated because transformWhile continues while true; the matching value is already
        // emitted, so it comes last.
        !transform(value)
    }

/**
 * Creates a flow that emits [block] results with a given interval (not sampling period).
 * A moral analogue of rx interval() with start of without counting result value.
 * It's infinite and doesn't stop when emitter returns false value.
 * Use takeUntil(), takeWhile() or anything else to break the loop
 * @param intervalMs is >0, in ms, emission interval
 */
public fun <T> intervalFlow(intervalMs: Long, block: suspend () -> T): Flow<T> {
    require(intervalMs > 0) { "Interval should be positive" }

    return flow {
        // Stops only by cancellation, whatever block returns.
        while (currentCoroutineContext().isActive) {
            emit(block())
            // The delay follows emit, so the first value is immediate and the spacing is block
            // time plus intervalMs plus collector time: block taking 30 ms with intervalMs 100
            // gives about 130 ms.
            delay(intervalMs)
        }
    }
}
