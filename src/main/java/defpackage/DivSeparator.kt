/*
 * Holds one templated field, spaceBetweenCenters, and hands both template resolution and JSON
 * output to objects fetched from ParserRegistry, so no parsing or writing logic lives in this
 * class.
 */
package defpackage

import org.json.JSONObject

class DivSeparator(
    @JvmField val spaceBetweenCenters: TemplateField<DiagonalCenter>,
) : JsonSerializable, TemplateResolver<DivSeparatorTemplate> {

    constructor(
        env: ParsingEnvironment,
        parent: DivSeparator? = null,
        topLevel: Boolean = false,
        json: JSONObject,
    ) : this(
        TemplateField.DEFAULT.withNullable<DiagonalCenter>(false),
    ) {
        // The delegating call above runs first and then this throws, so no instance is ever
        // returned from this constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivSeparatorTemplate {
        // Passes this instance to the registry's parser together with the raw JSON, which builds
        // the template.
        return ParserRegistry.component().divSeparatorParser.value
            .parse(env, this, data)
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().divSeparatorSerializer.value.serialize(
            ParserRegistry.context(),
            this,
        )
    }

    companion object {
        val CREATOR: (env: ParsingEnvironment, it: JSONObject) -> DivSeparator = { env, it ->
            DivSeparator(env, json = it)
        }

        /**
         * A DiagonalCenter wrapping the constant expression 15, exposed to Java as a static field.
         */
        @JvmField
        val DEFAULT_SPACE_BETWEEN_CENTERS: DiagonalCenter = DiagonalCenter(value = Expression.constant(15L))
    }
}
