/*
 * Pairs a hash string with a byte array and returns each through a getter.
 */
package defpackage

class HashedData(
    private val hash: String,
    private val data: ByteArray
) {
    fun hashText() = hash
    fun dataBytes() = data
}
