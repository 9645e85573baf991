/*
 * Declares a serial format that turns values into strings and back, each call taking the
 * serializer for its type.
 */
package defpackage

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy

public interface ObjectStringFormat : SerialFormat {
    public fun <T> encodeToString(serializer: SerializationStrategy<T>, value: T): String

    public fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T
}
