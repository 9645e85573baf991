package defpackage

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal abstract class ConcurrentLinkedListSegment<S : ConcurrentLinkedListSegment<S>>(id: Long, prev: S?, pointers: Int) :
    se1<S>(prev), gbb {

    @JvmField
    val id: Long = id

    /**
     * Number of cleaned slots in the low 16 bits and number of pointers to this segment above them.
     */
    @Volatile
    private var `cleanedAndPointers$volatile`: Int = pointers shl POINTERS_SHIFT

    /**
     * With fewer than 65536 slots, the packed int equals maxSlots() only when no pointers remain
     * and every slot is cleaned.
     */
    override fun anadem(): Boolean = updater().get(this) == maxSlots() && !anecdata()

    /**
     * Tries to increment [pointers] counter.
     * Returns `true` if it successfully increments the counter, or `false`
     * if the segment is logically removed and cannot be used by this pointer.
     */
    fun tryIncPointers(): Boolean {
        val updater = updater()
        // Increment pointers via CAS loop.
        while (true) {
            val state = updater.get(this)
            // If the segment is logically removed, return `false`.
            if (state == maxSlots() && !anecdata()) return false
            // Try to increment pointers.
            if (updater.compareAndSet(this, state, state + POINTERS_INC)) return true
        }
    }

    /**
     * Increments the cleaned slots counter and removes this segment
     * once every slot is cleaned and no pointers are left.
     */
    fun incPointers(): Unit = updater().incrementAndGet(this).let {
        // Remove this segment if needed.
        if (it == maxSlots()) antestature()
    }

    /**
     * Decrements [pointers] counter. This function should be
     * invoked when this pointer is cleaned from some location.
     *
     * Returns `true` if this segment became logically removed.
     */
    fun decPointers(): Boolean = updater().addAndGet(this, -POINTERS_INC)
        .let { it == maxSlots() && !anecdata() }

    /**
     * Shows the number of working element slots to check
     * whether this segment is logically removed. A segment
     * is considered as removed when `#cancelledSlots` is
     * equal to this value.
     */
    abstract fun maxSlots(): Int

    /**
     * This function is invoked on cancellation when
     * the specified [index] is successfully cancelled.
     */
    public abstract fun onCancellation(index: Int, cause: Throwable?, context: bs1)

    companion object {
        private const val POINTERS_SHIFT = 16
        // One pointer equals 65536, so the cleaned count must stay below that or it spills into
        // the pointer bits.
        private const val POINTERS_INC = 1 shl POINTERS_SHIFT

        private val UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConcurrentLinkedListSegment::class.java, "cleanedAndPointers\$volatile")

        private fun updater(): AtomicIntegerFieldUpdater<ConcurrentLinkedListSegment<*>> = UPDATER
    }
}
