/*
 * Wraps three input mask kinds, fixed length, currency and phone, as a sealed type. typeName and
 * rawValue switch over the variants, while toJson, parse and resolve fetch a parser or resolver
 * from BuiltInParsing.component() and cast it to its InputMaskParsers type before use.
 */
package defpackage

import org.json.JSONObject

sealed class TypedValue2 : JsonSerializable, TemplateResolver<InputMask> {

    class FixedLength(val value: FixedLengthInputMask) : TypedValue2()
    class Currency(val value: TextVariableTemplate) : TypedValue2()
    class Phone(val value: PhoneInputMask) : TypedValue2()

    /**
     * Maps each variant to its JSON type tag; for example, Phone yields "phone".
     */
    fun typeName(): String {
        return when (this) {
            is FixedLength -> "fixed_length"
            is Currency -> "currency"
            is Phone -> "phone"
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): InputMask =
        (BuiltInParsing.component().inputMaskTemplateResolver().value as InputMaskParsers.TemplateResolver).resolve(env, this, data)

    fun rawValue(): Any {
        return when (this) {
            is FixedLength -> value
            is Currency -> value
            is Phone -> value
        }
    }

    override fun toJson(): JSONObject {
        // Serializes with BuiltInParsing.context() instead of a caller-supplied environment.
        return (BuiltInParsing.component().inputMaskTemplateParser().value as InputMaskParsers.TemplateParser).serialize(BuiltInParsing.context(), this)
    }

    companion object {
        /**
         * Passes each JSON object to parse, leaving topLevel at its false default.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> TypedValue2 = { env, it -> parse(env, json = it) }

        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): TypedValue2 {
            return (BuiltInParsing.component().inputMaskTemplateParser().value as InputMaskParsers.TemplateParser).deserialize(env, json)
        }
    }
}
