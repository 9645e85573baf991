/*
 * Models a typed value as one of eight wrappers around a template or model. It names each kind and
 * exposes the wrapped object, and it resolves against data and converts to and from JSON through
 * parsers from the shared parser component.
 */
package defpackage

import org.json.JSONObject

sealed class Value : JsonSerializable, TemplateResolver<ResolvedValue?> {
    class StringValue(val value: StringValueTemplate) : Value()
    class IntegerValue(val value: IntegerValueTemplate) : Value()
    class NumberValue(val value: NumberValueTemplate) : Value()
    class ColorValue(val value: ColorValueTemplate) : Value()
    class BooleanValue(val value: BooleanTemplate) : Value()
    class UrlValue(val value: JsonModel) : Value()
    class DictValue(val value: DataValueModel) : Value()
    class ArrayValue(val value: TemplateRef) : Value()

    /**
     * This when covers every sealed subclass with no else branch, so adding a subclass fails to
     * compile until this and rawValue handle it.
     */
    fun typeName(): String = when (this) {
        is StringValue -> "string"
        is IntegerValue -> "integer"
        is NumberValue -> "number"
        is ColorValue -> "color"
        is BooleanValue -> "boolean"
        is UrlValue -> "url"
        is DictValue -> "dict"
        is ArrayValue -> "array"
    }

    /**
     * Resolution is handed to the value template resolver together with this value, and the result
     * may be null as the return type allows.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvedValue? {
        return parserComponent().valueTemplateResolver.value.resolve(env, this, data)
    }

    /**
     * Returns the wrapped object itself with static type Any?, so callers must check or cast it
     * against the kind.
     */
    fun rawValue(): Any? = when (this) {
        is StringValue -> value
        is IntegerValue -> value
        is NumberValue -> value
        is ColorValue -> value
        is BooleanValue -> value
        is UrlValue -> value
        is DictValue -> value
        is ArrayValue -> value
    }

    override fun toJson(): JSONObject {
        return parserComponent().valueParser.value.serialize(parsingContext(), this)
    }

    companion object {
        /**
         * The JSON is passed by name, so topLevel keeps its false default.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, Value> =
            { env, it -> fromJson(env, json = it) }

        fun fromJson(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): Value {
            return parserComponent().valueParser.value.deserialize(env, json)
        }
    }
}
