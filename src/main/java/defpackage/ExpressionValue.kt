package defpackage

import org.json.JSONObject

/*
 * Holds a value expression that can be parsed from and serialized to JSON.
 */
class ExpressionValue(val value: Expression<*>) : JsonSerializable, Hashable {
    
    /**
     * Null until the first propertiesHash call; afterwards the stored value is returned without
     * recomputing.
     */
    private var cachedHash: Int? = null

    /**
     * Compares the values of this object and the specified object, each resolved with its own resolver.
     */
    fun equalsValue(other: ExpressionValue?,
                    resolver: ExpressionResolver,
                    otherResolver: ExpressionResolver
    ): Boolean {
        // A null other never equals this.
        if (other == null) {
            return false
        }
        // Each side uses its own resolver, so different expressions count as equal when they
        // resolve alike.
        val value1 = value.evaluate(resolver)
        val value2 = other.value.evaluate(otherResolver)
        return value1 == value2
    }

    /**
     * Computes the hash of this object's properties, caching it for future use.
     */
    override fun propertiesHash(): Int {
        val result: Int? = cachedHash
        if (result != null) {
            return result
        }
        // Adding the class hash makes the result depend on the type, not only the value.
        val hash = ExpressionValue::class.hashCode() + value.hashCode()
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
        return ParserRegistry.instance().expression.value.serialize(
            ParserRegistry.context(),
            this
        )
    }

    companion object {

        /**
         * Always returns the same lambda instance.
         */
        fun getCreator(): Function2<ParsingEnvironment, JSONObject, ExpressionValue> {
            return CREATOR
        }

        private val CREATOR = { env: ParsingEnvironment, json: JSONObject -> fromJson(env, json) }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): ExpressionValue {
            return ParserRegistry.instance().expression.value.deserialize(env, json)
        }
    }
}
