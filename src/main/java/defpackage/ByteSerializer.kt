/*
 * Declares a binary serial format that encodes a value to a byte array with a serialization
 * strategy and decodes it back.
 */
package defpackage

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

interface ByteSerializer : SerialFormat {
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): ByteArray

    fun <T> decode(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T
}
