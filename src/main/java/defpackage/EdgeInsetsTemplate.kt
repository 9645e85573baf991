/*
 * Holds unresolved edge-inset values as template fields of expressions: six sides plus a dimension
 * unit. The class does no parsing itself. Turning the template plus data into an EdgeInsets, and
 * writing the template back to JSON, are both handed to objects fetched from the ParserRegistry
 * component on each call.
 */
package defpackage

import org.json.JSONObject

class EdgeInsetsTemplate(
    @JvmField val bottom: TemplateField<Expression<Long>>,
    @JvmField val end: TemplateField<Expression<Long>>,
    @JvmField val left: TemplateField<Expression<Long>>,
    @JvmField val right: TemplateField<Expression<Long>>,
    @JvmField val start: TemplateField<Expression<Long>>,
    @JvmField val top: TemplateField<Expression<Long>>,
    @JvmField val unit: TemplateField<Expression<DimensionUnit>>
) : JsonSerializable, TemplateResolver<EdgeInsets> {

    constructor(
        env: ParsingEnvironment,
        parent: EdgeInsetsTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        bottom = TemplateField.constant(false),
        end = TemplateField.constant(false),
        left = TemplateField.constant(false),
        right = TemplateField.constant(false),
        start = TemplateField.constant(false),
        top = TemplateField.constant(false),
        unit = TemplateField.constant(false)
    ) {
        // Always throws after the primary constructor has run with constant fields, so this JSON
        // signature never produces an instance.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The registry's template resolver deserializes the data against this template's fields within
     * env.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): EdgeInsets {
        return ParserRegistry.component().edgeInsetsTemplateResolver().value.deserialize(env, this, data)
    }

    /**
     * Serialization uses the registry's shared serialization context rather than any state held
     * here.
     */
    override fun toJson(): JSONObject {
        return ParserRegistry.component().edgeInsetsTemplateSerializer().value
            .serialize(ParserRegistry.serializationContext(), this)
    }

    companion object {
        private val zeroLeft = Expression.constant(0L)
        private val zeroRight = Expression.constant(0L)
        private val zeroStart = Expression.constant(0L)
        private val zeroTop = Expression.constant(0L)
        private val defaultUnit = Expression.constant(DimensionUnit.DP)

        val creator: Function2<ParsingEnvironment, JSONObject, EdgeInsetsTemplate> = { env, json ->
            EdgeInsetsTemplate(env, null, false, json)
        }
    }
}
