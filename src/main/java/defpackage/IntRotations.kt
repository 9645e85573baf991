package defpackage

/**
 * Rotates the binary representation of the Int value to the left by the specified number of bits.
 * The left-most bits that were rotated out are re-used as the new right-most bits.
 *
 * Example: rotate left by 3 bits `0b11110101010101010101010101011110 -> 0b10101010101010101010101011110111`
 *
 * Equivalent to `(value shl n) or (value ushr (32 - n))`.
 *
 * Rotating by a negative number equals to rotating by the opposite direction by the absolute number.
 * Rotating by a multiple of the bit size ([Int.SIZE_BITS]) gives the same value, i.e. `rotate(x, n) == rotate(x, n + 32)`.
 */
fun rotate(value: Int, n: Int): Int = value.rotateLeft(n)

/**
 * Rotates the binary representation of the Int value to the left by the specified number of bits.
 * The left-most bits that were rotated out are re-used as the new right-most bits.
 *
 * Example: rotate left by 3 bits `0b11110101010101010101010101011110 -> 0b10101010101010101010101011110111`
 *
 * Equivalent to `(this shl bitCount) or (this ushr (32 - bitCount))`.
 *
 * Rotating by a multiple of the bit size ([Int.SIZE_BITS]) gives the same value, i.e. `x.rotateLeft(32) == x.rotateLeft(32 + 32)`.
 */
fun Int.rotateLeft(bitCount: Int): Int = (this shl bitCount) or (this ushr (32 - bitCount))
