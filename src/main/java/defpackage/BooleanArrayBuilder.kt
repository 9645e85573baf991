/*
 * Collects booleans into a growable array that starts from the given array's contents, then
 * returns a trimmed copy.
 */
package defpackage

@InternalBuilderApi
internal class BooleanArrayBuilder(
    bufferWithData: BooleanArray
) : CapacityBuffer<BooleanArray>() {
    private var buffer: BooleanArray = bufferWithData
    /**
     * Starting at the initial array's size makes its existing elements count as already appended.
     */
    private var position: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        val buffer = buffer
        if (buffer.size < requiredCapacity) {
            // Growth at least doubles: a size-3 buffer asked for 10 becomes max(10, 6) = 10 slots.
            this.buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
        }
    }

    override fun size(): Int {
        return position
    }

    fun append(c: Boolean) {
        ensureCapacity()
        buffer[size()] = c
        position += 1
    }

    override fun build(): BooleanArray {
        return buffer.copyOf(size())
    }
}
