/*
 * Wraps an iterator so the next element can be read without consuming it. It always keeps one
 * element fetched ahead from the source. The fetch happens at construction and after every next,
 * so hasNext only reports whether an element is buffered.
 */
package defpackage

import java.util.NoSuchElementException

/**
 * An [Iterator] that supports a one-element look-ahead while iterating.
 *
 */
private class PeekingIterator<T : Any>(
    private val iterator: Iterator<T>
) : PeekableIterator<T> {

    private var nextValue: T? = null
    private var done = false

    init {
        advance()
    }

    private fun advance() {
        if (iterator.hasNext()) {
            nextValue = iterator.next()
        } else {
            nextValue = null
            done = true
        }
    }

    override fun hasNext(): Boolean = !done

    override fun next(): T {
        // T is non-null, so a null nextValue can only mean the source is exhausted.
        val result = nextValue ?: throw NoSuchElementException()
        advance()
        return result
    }

    override fun peek(): T {
        return nextValue ?: throw NoSuchElementException()
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
