package defpackage

import org.json.JSONObject

/*
 * Holds a color expression that can be parsed from and serialized to JSON.
 */
class ColorValue(val color: Expression<Int>) : JsonSerializable, Hashable {
    
    /**
     * Null until the first propertiesHash call; afterwards the stored value is returned without
     * recomputing.
     */
    private var cachedHash: Int? = null

    /**
     * Compares the colors of this object and the specified object, each resolved with its own resolver.
     */
    fun equalsColor(other: ColorValue?,
                    resolver: ExpressionResolver,
                    otherResolver: ExpressionResolver
    ): Boolean {
        // A null other never equals this.
        if (other == null) {
            return false
        }
        // Each side uses its own resolver, so different expressions count as equal when they
        // resolve alike.
        val colorValue1 = color.evaluate(resolver)
        val colorValue2 = other.color.evaluate(otherResolver)
        return colorValue1 == colorValue2
    }

    /**
     * Computes the hash of this object's properties, caching it for future use.
     */
    override fun propertiesHash(): Int {
        val result: Int? = cachedHash
        if (result != null) {
            return result
        }
        // Adding the class hash makes the result depend on the type, not only the color.
        val hash = ColorValue::class.hashCode() + color.hashCode()
        cachedHash = hash
        return hash
    }

    /**
     * Returns the hash value for the object.
     */
    override fun hash(): Int = JsonHashing.hash(this)

    /**
     * Converts this object to its JSON representation using the serializer from
     * the parser registry.
     */
    override fun toJson(): JSONObject {
        return ParserRegistry.instance().colorValueParser.value.serialize(
            ParserRegistry.context(),
            this
        )
    }

    companion object {

        /**
         * Always returns the same lambda instance.
         */
        fun getCreator(): Function2<ParsingEnvironment, JSONObject, ColorValue> {
            return CREATOR
        }

        private val CREATOR = { env: ParsingEnvironment, json: JSONObject -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ColorValue {
            return ParserRegistry.instance().colorValueParser.value.deserialize(env, json)
        }
    }
}
