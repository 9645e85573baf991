package defpackage

/**
 * first is the high 32 bits and second the low 32 bits. Packed 0x0000000100000002 gives (1, 2),
 * and low bits 0xFFFFFFFF give second -1.
 */
@JvmInline
value class IntIntPair internal constructor(@PublishedApi internal val packedValue: Long) {
    /**
     * Returns the first value of this pair.
     */
    public inline val first: Int
        get() = (packedValue shr 32).toInt()

    /**
     * Returns the second value of this pair.
     */
    public inline val second: Int
        get() = (packedValue and 0xFFFFFFFFL).toInt()

    /**
     * Returns string representation of the [IntIntPair] including its [first] and [second] values.
     */
    public override fun toString(): String = "($first, $second)"
}
