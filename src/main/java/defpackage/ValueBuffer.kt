/*
 * Records bound parameter values in call order until drain returns them and empties the buffer.
 */
package defpackage

class ValueBuffer : ParameterBinder {
    /**
     * The list is public and mutable, and drain copies it before clearing it, so later binds do
     * not change a list already returned.
     */
    val values: MutableList<Any?> = mutableListOf()

    /** Returns the bound values in binding order and empties the buffer. */
    fun drain(): List<Any?> = values.toList().also { values.clear() }

    override fun bindString(
        index: Int,
        value: String?,
    ) {
        // The index is ignored, so bindString(2, a) followed by bindString(1, b) gives [a, b], and
        // null values are kept.
        values.add(value)
    }

    override fun bindLong(
        index: Int,
        value: Long?,
    ) {
        values.add(value)
    }

    override fun bindBoolean(
        index: Int,
        value: Boolean?,
    ) {
        values.add(value)
    }

    override fun bindDouble(
        index: Int,
        value: Double?,
    ) {
        values.add(value)
    }

    override fun bindBytes(
        index: Int,
        value: ByteArray?,
    ) {
        values.add(value)
    }
}
