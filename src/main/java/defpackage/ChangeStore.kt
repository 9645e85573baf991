/*
 * Holds one process-wide QueueEvent in a state flow, seeded with Reset(null); push replaces the
 * current value and readers observe it.
 */
package defpackage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ChangeStore {

    private val store =
        MutableStateFlow<QueueEvent>(QueueEvent.Reset(null))

    /**
     * tryEmit on a MutableStateFlow never suspends, and an equal value is conflated.
     */
    fun push(change: QueueEvent) =
        store.tryEmit(change)

    fun state(): StateFlow<QueueEvent> =
        store.asStateFlow()

    fun changes(): Flow<QueueEvent> =
        stateFlowChanges(store)
}
