package defpackage

class IntArrayAccessor protected constructor() : Function1<Int, Int> {
    /**
     * Must hold an Array of Ints, or get throws a ClassCastException.
     */
    var values: Any? = null

    // Reads the element at [index] from the array held in [values] as an Int.
    operator fun get(index: Int) = (values as Array<*>)[index] as Int

    override fun invoke(p1: Int) = get(p1)
}
