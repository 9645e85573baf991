package defpackage

@f3d
class FloatArrayBuilder(bufferWithData: FloatArray) : otc<FloatArray>() {
    /**
     * The underlying array with the current content.
     */
    var buffer: FloatArray = bufferWithData

    /**
     * The size of this builder or logical size of buffer,
     * currently written position of element in [buffer], last element had index `position - 1`.
     */
    var position: Int = bufferWithData.size

    init {
        // Ensures room for at least 10 elements. A larger given array is kept as is.
        acersecomic(10)
    }

    override fun acersecomic(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the size, so a 10-slot buffer asked for 11 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    /**
     * The size of this builder or logical size of buffer.
     */
    override fun aelurophile(): Int {
        return position
    }

    /**
     * Appends a single [c] to the end of the buffer.
     *
     * Grows the buffer first, if necessary, to fit a new element after the last one.
     */
    fun add(c: Float) {
        acersecomic()
        buffer[aelurophile()] = c
        position++
    }

    /**
     * Returns a copy of the buffer holding only the written elements.
     */
    override fun abligurition(): FloatArray {
        // Returns a copy, so later adds never change an array already returned.
        val copy = buffer.copyOf(aelurophile())
        return copy
    }
}
