/*
 * Iterates a tree in depth-first pre-order, so each returned item is followed directly by its
 * children. It keeps a stack of suspended parent iterators to resume once a child level runs out.
 */
package defpackage

/**
 * A tree iterator based on depth-first search algorithm.
 */
class TreeIterator<T>(
    rootIterator: Iterator<T>,
    private val getChildIterator: (T) -> Iterator<T>?
) : Iterator<T> {
    private val stack: MutableList<Iterator<T>> = ArrayList()
    private var current: Iterator<T> = rootIterator

    private fun descend(item: T) {
        getChildIterator(item).let {
            if (it != null && it.hasNext()) {
                stack.add(current)
                current = it
                return
            }
        }

        // For an item with no children, pops exhausted iterators until one has items or the stack
        // is empty. For example, with root [A] and A's child [B], returning B empties both levels,
        // so hasNext becomes false.
        while (!current.hasNext() && stack.isNotEmpty()) {
            current = stack.last()
            stack.removeLast()
        }
    }

    override fun hasNext(): Boolean {
        return current.hasNext()
    }

    override fun next(): T {
        return current.next().also { descend(it) }
    }

}
