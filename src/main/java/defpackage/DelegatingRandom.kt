/*
 * Adapts a RandomCore to the java.util.Random API by forwarding each generator call to core.
 * Methods inherited from Random that build on next(bits) also end up in core.nextBits. core must
 * be assigned before the first call, or the lateinit read throws.
 */
package defpackage

import java.util.Random

internal class DelegatingRandom: Random() {
    lateinit var core: RandomCore
    private var seedSet: Boolean = false

    override fun next(bits: Int): Int {
        return core.nextBits(bits)
    }

    override fun nextBoolean(): Boolean {
        return core.nextBoolean()
    }

    override fun nextBytes(bytes: ByteArray) {
        core.nextBytes(bytes)
    }

    override fun nextDouble(): Double {
        return core.nextDouble()
    }

    override fun nextFloat(): Float {
        return core.nextFloat()
    }

    override fun nextInt(): Int {
        return core.nextInt()
    }

    override fun nextInt(bound: Int): Int {
        return core.nextInt(bound)
    }

    override fun nextLong(): Long {
        return core.nextLong()
    }

    // the first call comes from the java.util.Random constructor
    override fun setSeed(seed: Long) {
        // Any call after the first throws, so seeding the instance later is refused.
        if (seedSet) throw UnsupportedOperationException("Setting seed is not supported.")
        seedSet = true
    }

    companion object
}
