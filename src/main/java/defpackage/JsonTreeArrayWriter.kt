/*
 * Writes each array element under a key made from its index, then parses the key back to place the
 * element in a list.
 */
package defpackage

import java.util.ArrayList

/**
 * Collects array elements by their index and exposes them as a [JsonArray].
 */
internal class JsonTreeArrayWriter(
    json: Json,
    nodeConsumer: (JsonElement) -> Unit,
) : AbstractJsonTreeWriter(json, nodeConsumer) {
    private val elements = ArrayList<JsonElement>()

    override fun elementName(
        descriptor: ParameterInfo,
        index: Int,
    ): String {
        return index.toString()
    }

    override fun putElement(
        key: String,
        element: JsonElement,
    ) {
        // The key comes from elementName, so it is always a decimal index; list.add requires idx
        // no greater than the current size, or it throws.
        val idx = key.toInt()
        elements.add(idx, element)
    }

    /**
     * Wraps the live list, so elements added later appear in the returned array.
     */
    override fun currentElement(): JsonElement = JsonArray(elements)
}
