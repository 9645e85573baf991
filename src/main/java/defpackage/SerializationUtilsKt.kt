package defpackage

internal fun isTopLevelTagRequired(descriptor: ParameterInfo): Boolean {
    return descriptor.requiresTopLevelTag()
}

// Primitive and enum values cannot stand at the top of the tree without a tag.
internal fun ParameterInfo.requiresTopLevelTag(): Boolean {
    // Compared by identity, since SerialKind.ENUM is a single object.
    return kind is PrimitiveKind || kind === SerialKind.ENUM
}

internal fun <T> Json.writeJson(value: T, serializer: SerializationStrategy<T>): JsonElement {
    // Assigned by the encoder callback during encodeSerializableValue. Reading it throws if that
    // callback never ran.
    lateinit var result: JsonElement
    JsonTreeEncoder(this) { result = it }.encodeSerializableValue(serializer, value)
    return result
}
