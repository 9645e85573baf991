/*
 * Sealed size value with three variants, each holding one template. Parsing, serialization and
 * resolution are all delegated to components looked up from ParserRegistry on each call. typeName
 * maps each variant to its type string, and getInnerValue returns the template that variant holds.
 */
package defpackage

import org.json.JSONObject

sealed class DivSize : JsonSerializable, TemplateResolver<Size2> {
    companion object {
        /**
         * Adapts parse to a two-argument function and leaves topLevel at false, which parse does
         * not read.
         */
        val parser: (ParsingEnvironment, JSONObject) -> DivSize = { env, it -> parse(env, json = it) }
        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): DivSize {
            return ParserRegistry.parserComponent().sizeTemplateParser().value.deserialize(env, json)
        }
    }

    class Fixed(
        val value: FixedSizeTemplate
    ) : DivSize()

    class WrapContent(
        val value: JsonTemplate5
    ) : DivSize()

    class Percentage(
        val value: PercentageSizeTemplate
    ) : DivSize()

    val typeName: String
        get() = when (this) {
            is Percentage -> "percentage"
            is Fixed -> "fixed"
            is WrapContent -> "wrap_content"
        }

    fun getInnerValue(): Any {
        return when (this) {
            is Percentage -> this.value
            is Fixed -> this.value
            is WrapContent -> this.value
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): Size2 {
        return ParserRegistry.parserComponent().sizeTemplateResolver().value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.parserComponent().sizeTemplateParser().value.serialize(ParserRegistry.parsingContext(), this)
    }
}
