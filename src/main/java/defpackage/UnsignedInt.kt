/*
 * Wraps an Int read as an unsigned 32-bit value.
 */
package defpackage

import kotlin.jvm.JvmInline

/**
 * An unsigned 32-bit integer.
 */
@o2j(g75::class)
@SinceKotlin("1.5")
@JvmInline
public value class UnsignedInt(@property:f3d public val data: Int) : Comparable<UnsignedInt> {

    override fun compareTo(other: UnsignedInt): Int = compareUnsigned(data, other.data)
    /**
     * Masking the widened Long drops sign extension, so data -1 prints 4294967295.
     */
    public override fun toString(): String = (data.toLong() and 0xFFFFFFFFL).toString()

    public companion object
}
