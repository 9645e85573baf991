package defpackage

import java.util.RandomAccess

class FloatArrayList : AbstractList<Float>(), RandomAccess {
    /**
     * data must be assigned before any call, and size always equals the array length.
     */
    lateinit var data: FloatArray

    override val size: Int
        get() = data.size

    override fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    // Floats are compared by their bit patterns, so NaN matches NaN and 0.0f differs from -0.0f
    override fun contains(element: Float): Boolean {
        return data.any { it.toBits() == element.toBits() }
    }

    override fun get(index: Int): Float {
        return data[index]
    }

    override fun indexOf(element: Float): Int {
        // Uses the same bit comparison as contains, and returns -1 when the value is absent.
        return data.indexOfFirst { it.toBits() == element.toBits() }
    }

    override fun lastIndexOf(element: Float): Int {
        return data.indexOfLast { it.toBits() == element.toBits() }
    }
}
