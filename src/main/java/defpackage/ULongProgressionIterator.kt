/*
 * Iterates unsigned values from first toward last, moving by a signed Long step and ending after
 * yielding last.
 */
package defpackage

import java.util.NoSuchElementException

@SinceKotlin("1.3")
internal class ULongProgressionIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    /**
     * A negative step becomes a huge unsigned value, and adding it wraps around: step -2 gives
     * 2^64-2, so 10 + step wraps to 8.
     */
    private val step = step.toULong()
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        // Yielding finalElement clears hasNext so the following call throws; an empty progression
        // starts at finalElement with hasNext already false.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
