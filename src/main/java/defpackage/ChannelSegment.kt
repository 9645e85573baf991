package defpackage

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

internal class ChannelSegment<E>(id: Long, prev: ChannelSegment<E>?, private val channel: ArrayChannel<E>?, pointers: Int) :
    ConcurrentLinkedListSegment<ChannelSegment<E>>(id, prev, pointers) {

    /**
     * Slot i keeps its element at 2*i and its state at 2*i+1, so slot 3 uses cells 6 and 7.
     */
    private val cells = AtomicReferenceArray<Any?>(SEGMENT_SIZE * 2) // 2 registers per slot
    override val maxSlots: Int get() = SEGMENT_SIZE

    fun setElement(index: Int, value: Any?) { cells.set(index * 2, value) }

    fun getAndSetState(index: Int, update: Any?): Any? = cells.getAndSet(index * 2 + 1, update)


    /**
     * Throws if the segment was built without a channel.
     */
    fun owner(): ArrayChannel<E> = channel!!

    fun readElement(index: Int): Any? = cells.get(index * 2)

    fun clearElement(index: Int) = setElement(index, null)

    // Updates cell state and cleans element
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        // Indices from SEGMENT_SIZE on denote sender cells.
        val isSenderCell = index >= SEGMENT_SIZE
        // For example, index SEGMENT_SIZE + 2 refers to sender slot 2.
        val actualIndex = if (isSenderCell) index - SEGMENT_SIZE else index
        // Read before the loop so the undelivered-element callback still receives it after the
        // cell is cleared.
        val element = readElement(actualIndex)
        var s: Any?
        while (true) {
            s = readState(actualIndex)
            when {
                // A waiter is stored: try to mark the cell as interrupted.
                s is WaiterEb<*> || s is SegmentListener -> {
                    val updCellState = if (isSenderCell) INTERRUPTED_SEND else INTERRUPTED_RCV
                    // Only the caller whose CAS wins clears the cell and reports completion; a
                    // losing caller re-reads the state.
                    if (casState(actualIndex, s, updCellState)) {
                        clearElement(actualIndex) // clean element
                        onSlotCompleted(actualIndex, !isSenderCell)
                        // The undelivered-element callback runs for sender cells only.
                        if (isSenderCell) owner().onUndeliveredElement?.callUndeliveredElement(element, context)
                        return
                    }
                }
                // The cell is already interrupted.
                s === INTERRUPTED_SEND || s === INTERRUPTED_RCV -> {
                    clearElement(actualIndex) // clean element
                    if (isSenderCell) owner().onUndeliveredElement?.callUndeliveredElement(element, context)
                    return
                }
                // The cell is being resumed: retry until its state settles.
                s === RESUMING_BY_EB || s === RESUMING_BY_RCV -> continue
                // Completed or buffered cells need no cleanup.
                s === DONE_RCV || s === BUFFERED -> return
                s === CHANNEL_CLOSED -> return
                else -> error("unexpected state: $s")
            }
        }
    }

    fun onSlotCompleted(index: Int, isReceiver: Boolean) {
        // Uses the global cell index: segment 2, slot 5 gives 2 * SEGMENT_SIZE + 5.
        if (isReceiver) owner().markCellDone((id * SEGMENT_SIZE) + index)
        cleanPrev()
    }

    fun readState(index: Int): Any? = cells.get(index * 2 + 1)

    /**
     * Returns the element and leaves the slot null.
     */
    fun takeElement(index: Int): Any? {
        val result = readElement(index)
        clearElement(index)
        return result
    }

    /**
     * Stores an [element] into the specified [index].
     */
    fun storeElement(index: Int, element: Any?) = setElement(index, element)

    /**
     * Replaces the state of the cell at [index] with [to] if it is still [from].
     * @return `true` if the state has been replaced.
     */
    fun casState(index: Int, from: Any?, to: Any?): Boolean = cells.compareAndSet(index * 2 + 1, from, to)

    /**
     * Sets the cell state to [value] regardless the previous one.
     */
    fun setState(index: Int, value: Any?) = cells.set(index * 2 + 1, value)

}
