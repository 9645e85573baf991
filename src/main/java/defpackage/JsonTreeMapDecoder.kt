/*
 * Decodes a JSON object as a flat run of alternating keys and values, so each entry takes two
 * element indices.
 */
package defpackage

internal class JsonTreeMapDecoder(
    json: Json,
    value: JsonObject
) : JsonTreeDecoder(json, value) {

    private val jsonObject: JsonObject = value
    private val keys: List<String> = currentObject().keys.toList()
    /**
     * Two slots per entry: three keys give indices 0 to 5.
     */
    private val elementCount: Int = keys.size * 2
    private var position: Int = -1

    override fun currentObject(): JsonObject = jsonObject
    /**
     * Indices 4 and 5 both resolve to keys[2].
     */
    override fun elementName(descriptor: ParameterInfo, index: Int): String = keys[index / 2]
    override fun currentElement(tag: String): JsonElement {
        // Even positions yield the key as a primitive; odd positions look up its value.
        return if (position % 2 == 0) jsonPrimitiveOf(tag)
        else JsonTreeUtils.getValue(currentObject(), tag)
    }

    override fun endStructure(descriptor: ParameterInfo) {}
    /**
     * Returns the next index once per call, then -1 after the last.
     */
    override fun decodeElementIndex(descriptor: ParameterInfo): Int {
        while (position < elementCount - 1) {
            position++
            return position
        }
        return -1
    }
}
