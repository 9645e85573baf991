package defpackage

private class JsonMapEncoder(json: Json, nodeConsumer: (JsonElement) -> Unit) :
    MapJsonEncoder(json, nodeConsumer) {
    override fun currentObject(): JsonElement = JsonObject(map)

    lateinit var tag: String
    var expectingTag = true

    /**
     * Elements arrive as alternating key and value pairs. A key must be a JSON primitive, and the
     * next element is stored under its content in the map.
     */
    override fun putElement(key: String, element: JsonElement) {
        if (expectingTag) {
            when (element) {
                is JsonString -> tag = element.content
                is JsonObject -> throw JsonExceptions.invalidMapKey(JsonObjectSerializer.descriptor)
                is JsonArray -> throw JsonExceptions.invalidMapKey(JsonArraySerializer.descriptor)
                is JsonPrimitive -> tag = element.content
                else -> throw NoWhenBranchMatchedException()
            }
            expectingTag = false
        } else {
            map[tag] = element
            expectingTag = true
        }
    }
}
