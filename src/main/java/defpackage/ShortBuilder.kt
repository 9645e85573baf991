/*
 * Growable UShortArray builder seeded with an initial array, whose elements count as already
 * appended.
 */
package defpackage

@ExperimentalCompilerApi
@ApiStabilityMarker
internal class ShortBuilder(bufferWithData: UShortArray) : CapacityBuffer<UShortArray>() {
    private var buffer: UShortArray = bufferWithData
    private var count: Int = bufferWithData.size
    override fun build(): UShortArray {
        return contents()
    }

    /**
     * Growth at least doubles the buffer, so a buffer of 10 that needs 11 becomes 20.
     */
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(
                maxOf(requiredCapacity, buffer.size * 2)
            )
        }
    }

    override fun size(): Int = count

    fun append(value: UShort) {
        ensureCapacity()
        buffer[count++] = value
    }

    fun contents(): UShortArray {
        // Copies only the first count elements, so later appends do not show in the result.
        return buffer.copyOf(size())
    }

    init {
        // Runs after buffer and count are set, because initializers run in declaration order.
        ensureCapacity(10)
    }
}
