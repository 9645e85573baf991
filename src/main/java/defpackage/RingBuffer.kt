package defpackage

import java.util.RandomAccess

/**
 * Special data structure based on the ring (cyclic) buffer concept
 *
 * Ring (cyclic) buffer is a data structure that uses a single, fixed-size buffer as if it were connected end-to-end.
 */
internal class RingBuffer<T>(private val buffer: Array<Any?>, filledSize: Int) : AbstractList<T>(), RandomAccess {

    /**
     * The value of this property is actual buffer size
     */
    private val capacity = buffer.size

    /**
     * The value of this property is filled size of the buffer
     */
    override var size: Int = filledSize
        private set

    /**
     * Head is an index of the oldest element.
     */
    private var head = 0

    // The next added element goes to (head + size) % capacity.

    init {
        // Head starts at 0, so the first filledSize slots of the passed array are taken as the
        // elements, oldest first.
        require(filledSize >= 0) { "ring buffer filled size should not be negative but it is $filledSize" }
        require(filledSize <= buffer.size) { "ring buffer filled size: $filledSize cannot be larger than the buffer size: ${buffer.size}" }
    }

    /**
     * Creates an empty ring buffer with specified [capacity].
     */
    constructor(capacity: Int) : this(arrayOfNulls<Any?>(capacity), 0)

    /**
     * Returns true if this ring buffer is completely filled.
     */
    fun isFull(): Boolean = size == capacity

    /**
     * Adds the specified [element] into this buffer increasing the [size].
     *
     * @throws IllegalStateException if the ring buffer is full.
     */
    fun addLast(element: T) {
        // A full buffer is never overwritten; callers must check isFull or call expanded first.
        if (isFull()) throw IllegalStateException("ring buffer is full")
        // An index of the next empty slot.
        val nextIndex = (head + size) % capacity
        buffer[nextIndex] = element
        size++
    }

    /**
     * Returns an expanded ring buffer that has larger capacity, at most [maxCapacity],
     * and size equal to this ring buffer size.
     */
    fun expanded(maxCapacity: Int): RingBuffer<T> {
        // Grows by about 1.5 times plus one, so a capacity of 0 still grows. Capacity 10 becomes
        // 10 + 5 + 1 = 16 before the maxCapacity limit.
        var newCapacity = capacity + (capacity shr 1) + 1 // an estimate of the growth
        newCapacity = DefaultCmd.limit(newCapacity, maxCapacity)
        // A plain copy keeps the order only when head is 0. Otherwise toArray unwraps the elements
        // to start at index 0, which matches the new buffer's head of 0.
        val originalBuffer = if (head == 0) buffer.copyOf(newCapacity) else toArray(arrayOfNulls<Any?>(newCapacity))
        return RingBuffer(originalBuffer, size)
    }

    /**
     * Removes [n] elements from the buffer starting from the first one (oldest one).
     */
    fun removeFirst(n: Int) {
        require(n >= 0) { "n shouldn't be negative but it is $n" }
        require(n <= size) { "n shouldn't be greater than the buffer size: n = $n, size = $size" }
        if (n > 0) {
            val head = head
            // Tail wraps past the array end. With capacity 8, head 6 and n 4, tail is 2, so slots
            // 6..7 and 0..1 are cleared.
            val tail = (head + n) % capacity
            if (head > tail) {
                buffer.fill(null, head, capacity)
                buffer.fill(null, 0, tail)
            } else {
                buffer.fill(null, head, tail)
            }
            // Removed slots are nulled before head moves, so the buffer holds no references to
            // removed elements.
            this.head = tail
            size -= n
        }
    }

    /**
     * Returns the element at the specified [index] in the ring buffer.
     */
    override operator fun get(index: Int): T {
        // The index is checked against size, not capacity, so empty slots are never returned.
        checkElementIndex(index, size)
        @Suppress("UNCHECKED_CAST")
        return buffer[(head + index) % capacity] as T
    }

    /**
     * Returns iterator over elements of this buffer.
     */
    override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {
        // Size and head are captured when the iterator is created; later adds or removals are not
        // reflected in the count.
        private var count = size
        private var index = head
        override fun computeNext() {
            if (count == 0) {
                done()
            } else {
                @Suppress("UNCHECKED_CAST")
                setNext(buffer[index] as T)
                index = (index + 1) % capacity
                count--
            }
        }
    }

    /**
     * Fills the specified [array] and returns it.
     * Copies elements of this ring buffer to the specified array.
     */
    override fun <E> toArray(array: Array<E>): Array<E> {
        @Suppress("UNCHECKED_CAST")
        val arrayOf = (if (array.size < size) array.copyOf(size) else array) as Array<Any?>
        val size = size
        val capacity = capacity
        var j = head
        var i = 0
        // The first loop copies from head to the array end; the second continues from slot 0 for
        // the wrapped part.
        while (i < size && j < capacity) {
            arrayOf[i++] = buffer[j++]
        }
        j = 0
        while (i < size) {
            arrayOf[i++] = buffer[j++]
        }
        @Suppress("UNCHECKED_CAST")
        return terminateCollectionToArray(size, arrayOf) as Array<E>
    }

    override fun toArray(): Array<Any?> =
            toArray(arrayOfNulls<Any?>(size))

}
