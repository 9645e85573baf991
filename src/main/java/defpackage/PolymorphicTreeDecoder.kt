/*
 * Decodes a JSON object tree into a structured value by walking the descriptor's elements in order
 * and reading each one under its resolved key. decodeElementIndex advances position and sets
 * isPolymorphicField through isPolymorphicIndex. decodeNotNullMark then reads that flag to report
 * an absent, non-optional, nullable element as null. A nested structure whose descriptor is
 * polyDescriptor gets a fresh decoder with the same discriminator, which checkUnknownKeys lets
 * through.
 */
package defpackage

internal open class PolymorphicTreeDecoder(
    json: Json,
    private val value: JsonObject,
    private val polyDiscriminator: String? = null,
    private val polyDescriptor: ParameterInfo? = null
) : TreeDecoder(
    json, value
) {

    /**
     * Index of the next descriptor element to try. It is never reset, so each instance walks its
     * object only once.
     */
    private var position = 0

    private var isPolymorphicField = false

    override fun beginStructure(descriptor: ParameterInfo): Decoder3 {
        return if (descriptor === polyDescriptor) {
            val element = currentValue()
            if (element !is JsonObject) {
                throw JsonDecodingException(
                    -1,
                    "Expected ${JsonObject::class} as the serialized body of ${descriptor.serialName}, but had ${element::class}"
                )
            }
            // The nested decoder starts at position zero and reads only the child object checked
            // above.
            PolymorphicTreeDecoder(json, element, polyDiscriminator, polyDescriptor)
        } else {
            super.beginStructure(descriptor)
        }
    }

    override fun checkUnknownKeys(descriptor: ParameterInfo) {
        if (configuration.ignoreUnknownKeys || descriptor.kind is PolymorphicKind) return
        val strategy = JsonNames.findOverride(descriptor, json)
        // Known keys are either the serial names alone, the naming strategy's mapped keys, or the
        // serial names plus any cached alternative names.
        val names = if (strategy == null && !configuration.useAlternativeNames) {
            cachedSerialNames(descriptor)
        } else if (strategy != null) {
            JsonNames.namesMap(json, descriptor).keys
        } else {
            val alternativeNames = json.schemaCache.get(descriptor, JsonNames.namesKey)?.keys
            cachedSerialNames(descriptor) + (alternativeNames ?: emptySet())
        }
        for (key in currentObject().keys) {
            // When polyDiscriminator is null, no key is exempt.
            if (!names.contains(key) && key != polyDiscriminator) {
                throw UnknownKeyException(key, currentObject().toString())
            }
        }
    }

    /**
     * Returns the index of the next descriptor element that is present in the current object
     * or is treated as a missing nullable value, skipping elements that coercion rejects.
     * Returns -1 when all elements have been visited.
     */
    override fun decodeElementIndex(descriptor: ParameterInfo): Int {
        while (position < descriptor.elementCount) {
            val name = getTag(descriptor, position++)
            // position has already been incremented, so index is the element just tagged. Clearing
            // the flag keeps the previous element's null mark from carrying over.
            val index = position - 1
            isPolymorphicField = false
            // With explicitNulls off, a missing, non-optional, nullable element is still returned
            // and later reads as null. With coerceInputValues on, elements that isEnumElementMatch
            // rejects are skipped.
            if ((name in currentObject() || isPolymorphicIndex(descriptor, index)) &&
                (!configuration.coerceInputValues || !isEnumElementMatch(descriptor, index, name))
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * A flagged element reports false here without consulting the base implementation.
     */
    override fun decodeNotNullMark(): Boolean = !isPolymorphicField && super.decodeNotNullMark()

    /**
     * Returns the key under which the element with the given index is read.
     *
     * Without a naming strategy the original name is used when alternative names are
     * disabled or the current object contains it; otherwise a key of the current object
     * that maps to this index is preferred.
     */
    override fun elementName(descriptor: ParameterInfo, index: Int): String {
        val strategy = JsonNames.findOverride(descriptor, json)
        val name = descriptor.getElementName(index)
        if (strategy == null) {
            if (!configuration.useAlternativeNames) return name
            if (currentObject().keys.contains(name)) return name
        }
        // alternative names
        val namesMap = JsonNames.namesMap(json, descriptor)
        // For example, if the names map gives user_name the index 2 and the object holds
        // user_name, element 2 is read under that key.
        val alternativeName: String? =
            currentObject().keys.firstOrNull { namesMap[it] == index }
        if (alternativeName != null) {
            return alternativeName
        }

        // With a strategy, its transformed name is used, falling back to the declared name when
        // the strategy returns null.
        return when {
            strategy == null -> name
            else -> strategy.nameAt(descriptor, index, name) ?: name
        }
    }

    override fun currentElement(tag: String): JsonElement = currentObject().getValue(tag)

    fun isPolymorphicIndex(descriptor: ParameterInfo, index: Int): Boolean {
        isPolymorphicField = !json.configuration.explicitNulls && !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return isPolymorphicField
    }

    fun isEnumElementMatch(descriptor: ParameterInfo, index: Int, tag: String): Boolean {
        val enumDescriptor = descriptor.getElementDescriptor(index)
        // A null literal in a non-nullable element counts as a mismatch, so coercion skips that
        // element.
        if (!enumDescriptor.isNullable && currentElement(tag) is NullLiteral) return true

        if (enumDescriptor.kind == SingletonBase.Kind.ENUM && !(enumDescriptor.isNullable && currentElement(tag) is NullLiteral)) {
            val enumValue = (currentElement(tag) as? JsonString)?.primitiveContent

            // An enum string for which getJsonNameIndex returns -3 is also skipped.
            if (enumValue != null && JsonNames.getJsonNameIndex(enumDescriptor, json, enumValue) == -3) return true
        }

        return false
    }

    override fun currentObject(): JsonObject = value
}
