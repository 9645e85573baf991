/*
 * Encodes a serializable value as a map from property name to JSON element, which the tree encoder
 * reads back as a JsonObject through getCurrent and which the elements property exposes read-only.
 */
package defpackage

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.AbstractJsonTreeEncoder

private open class MapJsonEncoder(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit,
) : AbstractJsonTreeEncoder(json, nodeConsumer) {

    private val elementsMap = mutableMapOf<String, JsonElement>()

    val elements: Map<String, JsonElement>
        get() = elementsMap

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T?,
    ) {
        // When explicitNulls is off, a null element is dropped, so its key never appears in the
        // map.
        if (value == null && !configuration.explicitNulls) {
            return
        }

        super.encodeNullableSerializableElement(descriptor, index, serializer, value)
    }

    override fun getCurrent(): JsonElement = JsonObject(elementsMap)

    override fun putElement(key: String, element: JsonElement) {
        // A repeated key replaces the earlier element.
        elementsMap[key] = element
    }
}
