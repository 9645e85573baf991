/*
 * Field-less model whose JSON reading and writing both go through the parser component's entity
 * parser, with equality and hashing ignoring content.
 */
package defpackage

import org.json.JSONObject

class EmptyJsonModel : JsonSerializable, IHashable {

    /**
     * Memoized hash, which stays null until cachedHash first runs.
     */
    private var _hash: Int? = null

    /**
     * With no fields to compare, any non-null other counts as equal, and the resolvers are unused.
     */
    fun isEqualTo(other: EmptyJsonModel?, resolver: IDExpressionResolver, otherResolver: IDExpressionResolver): Boolean {
        return other === this || other != null
    }

    /**
     * Every instance yields the class object's hashCode, stored after the first call.
     */
    override fun cachedHash(): Int = _hash ?: EmptyJsonModel::class.hashCode().also { _hash = it }

    override fun toJSON(): JSONObject {
        return parserComponent().emptyJsonModelEntityParser.value.serialize(parsingContext(), this)
    }

    public companion object {
        val CREATOR: Function2<IDParsingContext, JSONObject, EmptyJsonModel> = { env: IDParsingContext, it: JSONObject ->
            EmptyJsonModel.fromJson(env, it)
        }

        fun fromJson(env: IDParsingContext, json: JSONObject): EmptyJsonModel {
            return parserComponent().emptyJsonModelEntityParser.value.deserialize(env, json)
        }
    }
}
