/*
 * Adapts a subclass-supplied java.util.Random to Kotlin's Random; calls forward directly, and
 * nextBytes fills and returns the caller's own array.
 */
package defpackage

import kotlin.random.Random

/**
 * Implements the [Random] API using the provided [java.util.Random] instance.
 */
internal abstract class PlatformRandom : Random() {
    internal abstract val random: java.util.Random

    /**
     * Draws a full 32-bit int, then hands it to upperBits with bitCount.
     */
    override fun nextBits(bitCount: Int): Int = upperBits(random.nextInt(), bitCount)

    override fun nextInt(): Int = random.nextInt()

    override fun nextInt(until: Int): Int = random.nextInt(until)

    override fun nextLong(): Long = random.nextLong()

    override fun nextBoolean(): Boolean = random.nextBoolean()

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextFloat(): Float = random.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }
}
