package defpackage

import java.io.Serializable
import java.util.Comparator

/**
 * A class that represents an immutable universally unique identifier (UUID).
 * A UUID represents a 128-bit value.
 */
@ExperimentalUuidApi
public class Uuid internal constructor(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long,
) : Serializable {
    /**
     * Returns the string representation of this UUID.
     */
    override fun toString(): String {
        // Layout is 8-4-4-4-12 hex digits plus four hyphens, 36 ASCII bytes, filled from the end.
        val chars = ByteArray(36)
        // Low 6 bytes of leastSignificantBits become chars 24..35.
        UuidFormat.formatBytesInto(
            value = leastSignificantBits,
            chars = chars,
            startIndex = 24,
            count = 6,
        )
        chars[23] = '-'.code.toByte()
        // Top 2 bytes of leastSignificantBits become chars 19..22.
        UuidFormat.formatBytesInto(
            value = leastSignificantBits ushr 48,
            chars = chars,
            startIndex = 19,
            count = 2,
        )
        chars[18] = '-'.code.toByte()
        // Low 2 bytes of mostSignificantBits become chars 14..17.
        UuidFormat.formatBytesInto(
            value = mostSignificantBits,
            chars = chars,
            startIndex = 14,
            count = 2,
        )
        chars[13] = '-'.code.toByte()
        UuidFormat.formatBytesInto(
            value = mostSignificantBits ushr 16,
            chars = chars,
            startIndex = 9,
            count = 2,
        )
        chars[8] = '-'.code.toByte()
        // High 4 bytes of mostSignificantBits become chars 0..7.
        UuidFormat.formatBytesInto(
            value = mostSignificantBits ushr 32,
            chars = chars,
            startIndex = 0,
            count = 4,
        )

        return chars.decodeToString()
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * Two Uuids are equal if they have the same [mostSignificantBits] and
     * [leastSignificantBits].
     */
    override fun equals(other: Any?): Boolean = other is Uuid
        && this.mostSignificantBits == other.mostSignificantBits
        && this.leastSignificantBits == other.leastSignificantBits

    /**
     * Equal UUIDs always share a hash since both halves are folded together.
     */
    override fun hashCode(): Int = (mostSignificantBits xor leastSignificantBits).hashCode()

    public companion object {
        /**
         * The UUID that has all bits set to zero.
         */
        public val NIL: Uuid = Uuid(0L, 0L)

        /**
         * The comparator that defines the order of [Uuid] as the lexicographical order of their bytes.
         */
        public val COMPARATOR: Comparator<Uuid> = Comparator<Uuid> { a, b ->
            if (a.mostSignificantBits != b.mostSignificantBits) {
                // Unsigned comparison matches byte order: a value with the top bit set sorts after
                // 0.
                a.mostSignificantBits.toULong().compareTo(b.mostSignificantBits.toULong())
            } else {
                a.leastSignificantBits.toULong().compareTo(b.leastSignificantBits.toULong())
            }
        }
    }
}
