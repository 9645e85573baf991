/*
 * Wraps a Short as an unsigned 16-bit value. Masking with 0xFFFF maps the raw bits to 0..65535, so
 * a Short of -1 compares and prints as 65535.
 */
package defpackage

import kotlin.jvm.JvmInline

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
@JvmInline
public value class UShort @PublishedApi internal constructor(private val data: Short) : Comparable<UShort> {
    public companion object {
    }

    override fun compareTo(other: UShort): Int =
        (data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    override fun toString(): String = (data.toInt() and 0xFFFF).toString()
}
