/*
 * Forwards every value collected from the flow to this emitter, in order.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

internal suspend fun <T> ValueEmitter<T>.collectFlow(flow: Flow<T>): Unit = flow.collect {
    emit(it)
}
