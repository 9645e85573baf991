/*
 * Sealed JSON element that wraps string content and prints as that content, serialized through
 * JsonStringSerializer.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable(with = JsonStringSerializer::class)
sealed class JsonString : JsonElement() {
    abstract fun content(): String

    override fun toString(): String = content()

    companion object {
        // Returns the JsonStringSerializer object itself.
        public fun serializer(): DescriptorSerializer<JsonString> {
            return JsonStringSerializer
        }
    }
}
