package defpackage

/**
 * A sequence which returns the results of applying the given [transformer] function to each value
 * in the original sequence and then iterating the resulting iterators.
 *
 * @param sequence The sequence to flatmap
 * @param transformer A function which maps each value of [sequence] to an intermediate value
 * @param iterator The function which yields an iterator over the value received from
 * [transformer]
 */
class FlatMapSequence<T, R, E>(
        private val sequence: SuspendFlow<T>,
        private val transformer: (T) -> R,
        private val iterator: (R) -> Iterator<E>) : SuspendFlow<E> {

    /**
     * Each call returns a fresh iterator with its own state, pulling from a new iterator of the
     * source sequence.
     */
    override fun iterator() = object : Iterator<E>{
        val sourceIterator = sequence.iterator()
        // 0 = not yet computed, 1 = next element ready, 2 = exhausted
        var state = 0
        var currentIterator: Iterator<E>? = null

        // Keeps using the current inner iterator while it has elements. Otherwise it pulls source
        // values until one maps to a non-empty iterator, so empty inner iterators are skipped.
        fun advanceIterator() : Boolean{
            if(currentIterator?.hasNext() == true){
                state = 1
                return true
            }

            while(sourceIterator.hasNext()){
                val current = sourceIterator.next()

                val newIterator = iterator(transformer(current))

                if(newIterator.hasNext()){
                    currentIterator = newIterator
                    state = 1
                    return true
                }
            }

            // Once exhausted, the source is never asked again.
            state = 2
            currentIterator = null

            return false
        }

        override fun hasNext(): Boolean =
            when(state){
                1 -> true
                2 -> false
                else -> advanceIterator()
            }

        override fun next(): E {
            if(state == 2) throw NoSuchElementException()

            if(state == 0){
                if(!advanceIterator()) throw NoSuchElementException()
            }

            // Resetting to 0 makes the next hasNext() re-check the current inner iterator before
            // pulling from the source.
            state = 0

            return currentIterator!!.next()
        }
    }
}
