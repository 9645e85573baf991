/*
 * Pairs string transforms with a signature timestamp; the public constructor records the creation
 * time from the clock, while DEFAULT leaves it zero.
 */
package defpackage

class DecodeInfo private constructor(
    val decodeMethods: List<StringTransform>,
    val signatureTimestamp: Int,
    val createTime: Long
) {
    constructor(decodeMethods: List<StringTransform>, signatureTimestamp: Int) :
        this(decodeMethods, signatureTimestamp, System.currentTimeMillis())

    companion object {
        @JvmStatic
        val DEFAULT = DecodeInfo(emptyList(), 0, 0L)
    }
}
