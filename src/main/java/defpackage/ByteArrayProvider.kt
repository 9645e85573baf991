/*
 * Turns a string into bytes by passing it, with the stored key and transform, to
 * ByteArrayLoader.load.
 */
package defpackage

internal class ByteArrayProvider protected constructor() : LambdaBase<ByteArray>(0), (String) -> ByteArray {
    @JvmField
    var transform: ((String) -> ByteArray)? = null

    @JvmField
    var key: String? = null

    override fun invoke(e: String): ByteArray {
        return ByteArrayLoader.load(e, key, transform)
    }
}
