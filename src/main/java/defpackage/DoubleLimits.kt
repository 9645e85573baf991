package defpackage

/**
 * Thin accessors over the Kotlin Double constants.
 */
public object DoubleLimits {
    /**
     * A constant holding the smallest *positive* nonzero value of `Double`.
     */
    public fun minValue(): Double  {
        // For the most negative finite value use -maxValue(), not this.
        return Double.MIN_VALUE
    }

    /**
     * A constant holding the largest finite positive value of `Double`.
     */
    public fun maxValue(): Double  {
        return Double.MAX_VALUE
    }

    /**
     * A constant holding the negative infinity value of `Double`.
     */
    public fun negativeInfinity(): Double
    {
        return Double.NEGATIVE_INFINITY
    }

    /**
     * A constant holding the positive infinity value of `Double`.
     */
    public fun positiveInfinity(): Double {
        // Larger than maxValue(); arithmetic overflow past maxValue() yields this.
        return Double.POSITIVE_INFINITY
    }

    /**
     * A constant holding the "not a number" value of `Double`.
     */
    public fun nan(): Double {
        // NaN is not equal to itself with ==, so check with isNaN().
        return Double.NaN
    }

    // Empty holders that only carry the @SinceKotlin annotation.
    @JvmStatic
    @SinceKotlin("1.4")
    public fun maxValueAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun positiveInfinityAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun trailingAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun nanAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun lastAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun minValueAnnotations() {}

    @JvmStatic
    @SinceKotlin("1.4")
    public fun negativeInfinityAnnotations() {}
}
