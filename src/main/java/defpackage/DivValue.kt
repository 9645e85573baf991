/*
 * Wraps either a fixed or a relative entity in a sealed value. Parsing, JSON output and template
 * resolution all delegate to the valueParsers or valueResolvers of the registry component. Each of
 * these calls passes this value along.
 */
package defpackage

import org.json.JSONObject

sealed class DivValue : JsonSerializable, TemplateResolver<ResolvableValue> {

    public class Fixed(public val value: FixedEntity) : DivValue()

    public class Relative(public val value: TemplateEntity) : DivValue()

    public fun typeName(): String = when (this) {
        is Fixed -> "fixed"
        is Relative -> "relative"
    }

    public fun unwrap(): Any = when (this) {
        is Fixed -> value
        is Relative -> value
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): ResolvableValue =
        ParserRegistry.component().valueResolvers.value
            .resolve(env, this@DivValue, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component().valueParsers.value
            .toJson(ParserRegistry.context(), this@DivValue)

    internal companion object {

        fun create(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivValue =
            ParserRegistry.component().valueParsers.value
                .parse(env, json)

        // Exposes parsing as a function value, always called with topLevel left false.
        val creator: Function2<ParsingEnvironment, JSONObject, DivValue> = { env, it ->
            create(env, json = it)
        }
    }
}
