/*
 * Holds optional height and width variable names, compares and hashes them by those names, and
 * hands JSON conversion in both directions to the parser from ParserRegistry.
 */
package defpackage

import org.json.JSONObject

/**
 * Dimension.
 */
class DimensionTemplate(val heightVariableName: String?, val widthVariableName: String?) :
    JsonSerializable, Hashable {
    /**
     * Null until hash() first runs; both names are val, so the stored result stays correct
     * afterwards.
     */
    private var cachedHashCode: Int? = null

    /**
     * Both resolvers are ignored: a null other gives false, otherwise only the two names decide.
     */
    fun isEqualTo(other: DimensionTemplate?, resolver: ExpressionResolver, otherResolver: ExpressionResolver): Boolean {
        if (other == null) {
            return false
        }
        return heightVariableName == other.heightVariableName && widthVariableName == other.widthVariableName
    }

    override fun hash(): Int {
        cachedHashCode?.let { return it }

        // Adds each name's hash to the class hash, counting null as 0, so two null names yield
        // just the class hash.
        var result = DimensionTemplate::class.hashCode()

        result += heightVariableName?.hashCode() ?: 0

        result += widthVariableName?.hashCode() ?: 0

        cachedHashCode = result
        return result
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().dimensionTemplateParser().value.serialize(ParserRegistry.context(), this)
    }

    companion object {
        val CREATOR = { env: LegacyParsingContext, it: JSONObject ->
                fromJson(env, it)
        }

        /**
         * Resolves [DimensionTemplate] model from [JSONObject].
         */

        fun fromJson(env: LegacyParsingContext, json: JSONObject): DimensionTemplate {
            return ParserRegistry.component().dimensionTemplateParser().value.deserialize(env, json)
        }
    }
}
