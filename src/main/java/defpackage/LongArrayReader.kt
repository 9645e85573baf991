package defpackage

class LongArrayReader : Function1<Int, Long> {
    // Backing array of boxed values; a null element fails the Long cast
    lateinit var values: Any

    /**
     * values must hold an Array of Long; an out-of-range index throws.
     */
    override fun invoke(index: Int): Long {
        return (values as Array<*>)[index] as Long
    }
}
