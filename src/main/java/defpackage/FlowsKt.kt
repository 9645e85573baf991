package defpackage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Creates a flow that, while active, emits the result of [block] and then waits for [interval].
 * @param interval time interval in milliseconds
 * @param block produces the value to emit
 */
fun intervalFlow(
    interval: Long,
    block: suspend () -> Any?,
) = if (interval > 0) flow {
    // The loop ends on cancellation, and delay also throws when cancelled.
    while (coroutineContext.isActive) {
        val value = block()
        // Emit suspends until the collector finishes, so values arrive interval ms plus block and
        // collector time apart.
        emit(value)
        // Waiting after emitting makes the first value arrive immediately.
        delay(interval)
    }
} else throw IllegalArgumentException("Interval should be positive")

/**
 * Emits every value of this flow and completes after the first value
 * for which [transform] returns true; that value is emitted too.
 */
fun Flow<Any?>.takeUntil(
    transform: suspend FlowCollector<Any?>.(Any?) -> Boolean
): Flow<Any?> = transformWhile {
    emit(it)
    !transform(it)
}
