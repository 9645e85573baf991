/*
 * Writes Long and Short values into a byte array most-significant byte first, and exposes one
 * shared zero-capacity ByteBuffer.
 */
package defpackage

import java.nio.ByteBuffer

public fun ByteArray.writeLongBigEndian(offset: Int, data: Long) {
    for (i in 0 until Long.SIZE_BYTES) {
        // Byte i takes the bits shifted down by 8*(7-i), so for 0x0102030405060708 the byte 0x01
        // lands at offset and 0x08 at offset+7.
        this[offset + i] = ((data ushr 8 * (Long.SIZE_BYTES - 1 - i)).toByte())
    }
}

public fun ByteArray.writeShortBigEndian(offset: Int, data: Short) {
    for (i in 0 until Short.SIZE_BYTES) {
        this[offset + i] = ((data.toInt() ushr 8 * (Short.SIZE_BYTES - 1 - i)).toByte())
    }
}

public val EmptyBuffer: ByteBuffer = ByteBuffer.allocate(0)
