package defpackage

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.suspendCancellableCoroutine

// Lock-free slot of a state flow collector
internal class StateFlowSlot : SlotBase<StateFlowImpl<*>>() {
    /*
       === States ===
       null -- free, can be allocated
       NONE -- allocated, no pending value
       PENDING -- a new value is pending for the collector
       CancellableContinuationImpl -- a suspended collector waits for a new value
     */
    private val state = AtomicReference<Any?>(null) // null | NONE | PENDING | CancellableContinuationImpl

    /**
     * Only a null slot can be taken; any other state means a collector already owns it.
     */
    override fun tryAllocate(flow: StateFlowImpl<*>): Boolean {
        if (state.get() != null) return false // not free
        state.set(NONE) // allocated
        return true
    }

    override fun freeLocked(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        state.set(null) // free now
        // Freeing never has a collector to wake, so an empty resume array is returned.
        return EMPTY_RESUMES // nothing more to do
    }

    // Suspends until a new value is pending; resumes at once if one already is
    suspend fun awaitPending(): Unit = suspendCancellableCoroutine { cont ->
        if (!state.compareAndSet(NONE, cont)) {
            // Any state other than NONE, normally PENDING, means a value is already waiting, so
            // resume without suspending.
            cont.resume(Unit)
        }
    }

    // Marks a new value as pending and resumes a waiting collector, if there is one
    fun makePending() {
        // Retries whenever a compareAndSet loses to a concurrent change of the state.
        while (true) {
            val oldState = state.get()
            when {
                oldState == null -> return // slot is free, nothing to do
                oldState === PENDING -> return // already pending
                // NONE becomes PENDING so the next awaitPending returns at once; a waiter is reset
                // to NONE before it is resumed.
                oldState === NONE -> {
                    if (state.compareAndSet(oldState, PENDING)) return
                }
                else -> {
                    // a collector is waiting -- clear the slot and resume it
                    if (state.compareAndSet(oldState, NONE)) {
                        (oldState as CancellableContinuationImpl<Unit>).resume(Unit)
                        return
                    }
                }
            }
        }
    }

    // Clears the pending mark; returns true when a value was pending
    fun takePending(): Boolean = state.getAndSet(NONE)!! === PENDING
}
