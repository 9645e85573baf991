package defpackage

@PublishedApi
internal object UnsignedRangeUtils {
    /**
     * Calculates the difference of two ints modulo [c], treating all values as unsigned numbers.
     */
    @JvmStatic
    fun distanceInt(a: Int, b: Int, c: Int): Int {
        // Both values and c are taken as unsigned. A zero c makes remainderUnsigned throw
        // ArithmeticException.
        val aRem: Int = Integer.remainderUnsigned(a, c)
        val bRem: Int = Integer.remainderUnsigned(b, c)

        // Adding c keeps the result in [0, c). For example, a=2, b=5, c=7 gives 2-5+7=4.
        if (Integer.compareUnsigned(aRem, bRem) < 0) {
            return aRem - bRem + c
        } else {
            return aRem - bRem
        }
    }

    /**
     * Calculates the difference of two longs modulo [c], treating all values as unsigned numbers.
     */
    @JvmStatic
    fun distanceLong(a: Long, b: Long, c: Long): Long {
        val aRem: Long = java.lang.Long.remainderUnsigned(a, c)
        val bRem: Long = java.lang.Long.remainderUnsigned(b, c)

        if (java.lang.Long.compareUnsigned(aRem, bRem) < 0) {
            return aRem - bRem + c
        } else {
            return aRem - bRem
        }
    }

    /**
     * Calculates last value of progression.
     */
    @JvmStatic
    fun lastLong(start: Long, end: Long, step: Long): Long =
        when {
            // Finds the last step-aligned value from start that does not pass end. For start=0,
            // end=10, step=3 this gives 10-1=9. An empty range returns end.
            step > 0 -> if (java.lang.Long.compareUnsigned(start, end) < 0) end - distanceLong(end, start, step) else end
            // For start=10, end=0, step=-3 this gives 0+1=1, the last value of 10, 7, 4, 1.
            step < 0 -> if (java.lang.Long.compareUnsigned(start, end) > 0) end + distanceLong(start, end, -step) else end
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }

    /**
     * Calculates last value of progression.
     */
    @JvmStatic
    fun lastInt(start: Int, end: Int, step: Int): Int =
        when {
            step > 0 -> if (Integer.compareUnsigned(start, end) < 0) end - distanceInt(end, start, step) else end
            step < 0 -> if (Integer.compareUnsigned(start, end) > 0) end + distanceInt(start, end, -step) else end
            else -> throw kotlin.IllegalArgumentException("Step is zero.")
        }
}
