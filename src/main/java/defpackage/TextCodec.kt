/*
 * Contract for converting values of T to and from text, including a nullable decode variant.
 */
package defpackage

import java.io.IOException

interface TextCodec<T> {
    @Throws(IOException::class)
    fun <A : Appendable> encodeTo(out: A, value: T): A

    fun decodeOrNull(input: CharSequence): T?

    @Throws(IOException::class)
    fun encode(value: T): String

    fun decode(input: CharSequence): T

    companion object
}
