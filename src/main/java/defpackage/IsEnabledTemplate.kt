/*
 * Holds an is-enabled expression and hands JSON reading and writing to a shared parser from the
 * parser component. The creator adapts fromJson to a function taking environment and object.
 */
package defpackage

import org.json.JSONObject

class IsEnabledTemplate(
    isEnabled: Expression<Boolean>,
) : JsonSerializable, Hashable {
    @JvmField
    val isEnabled: Expression<Boolean> = isEnabled

    private var _hash: Int? = null

    override fun hash(): Int {
        // Cached after the first call; isEnabled is a val, so the stored value stays valid.
        _hash?.let { return it }
        val result = IsEnabledTemplate::class.hashCode() + isEnabled.hashCode()
        _hash = result
        return result
    }

    override fun toJson(): JSONObject {
        return DivParserComponent.parserComponent().isEnabledJsonParser().value.serialize(DivParserComponent.parsingContext(), this)
    }

    companion object {
        private val defaultIsEnabled = Expression.constant(true)
        val creator = { env: ParsingEnvironment, it: JSONObject ->
            fromJson(env, it)
        }

        fun fromJson(env: ParsingEnvironment, json: JSONObject): IsEnabledTemplate =
            DivParserComponent.parserComponent().isEnabledJsonParser().value.deserialize(env, json)
    }
}
