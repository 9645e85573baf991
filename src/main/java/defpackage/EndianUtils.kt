/*
 * Converts a java.nio ByteOrder to the Endianness enum, and any order other than BIG_ENDIAN
 * becomes LITTLE_ENDIAN.
 */
package defpackage

import java.nio.ByteOrder

public fun endianness(order: ByteOrder): Endianness {
    return fromByteOrder(order)
}

public fun fromByteOrder(nioOrder: ByteOrder): Endianness {
    return if (nioOrder == ByteOrder.BIG_ENDIAN) {
        Endianness.BIG_ENDIAN
    } else {
        Endianness.LITTLE_ENDIAN
    }
}
