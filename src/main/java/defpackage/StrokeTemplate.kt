/*
 * Holds the four template fields of a stroke: color, style, unit and width. Resolving and JSON
 * output are handed to the border-style parser and serializer kept in ParserRegistry, so this
 * class has no parsing logic of its own.
 */
package defpackage

import org.json.JSONObject

class StrokeTemplate(
    val color: TemplateField<Expression<Int>>,
    val style: TemplateField<Expression<Int>>,
    val unit: TemplateField<Expression<DimensionUnit>>,
    val width: TemplateField<Expression<Double>>,
) : JsonSerializable, TemplateResolver<BorderStyle> {

    constructor(
        env: LegacyParsingContext,
        parent: StrokeTemplate? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.field(false),
        TemplateField.field(false),
        TemplateField.field(false),
        TemplateField.field(false),
    ) {
        // This constructor always throws, so working instances come only from the primary
        // constructor.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    override fun resolve(env: LegacyParsingContext, data: JSONObject): BorderStyle {
        // The shared parser receives this template together with the data and builds the
        // BorderStyle from them.
        return ParserRegistry.get().borderStyleParser.value.resolve(env, this, data)
    }

    override fun toJson(): JSONObject {
        // Serialization uses the registry's own context rather than one passed in by the caller.
        return ParserRegistry.get().borderStyleSerializer.value
            .serialize(ParserRegistry.getContext(), this)
    }

    companion object {
        private val DEFAULT_UNIT: Expression<DimensionUnit> = Expression.constant(DimensionUnit.DP)
        private val DEFAULT_WIDTH: Expression<Double> = Expression.constant(1.0)
        private val TYPE_HELPER: ValueNode.TypeHelper<DimensionUnit> = ValueNode.TypeHelper(UnitTypeMatcher())
        /**
         * Calling this lambda goes through the JSON constructor, so it throws
         * UnsupportedOperationException.
         */
        val CREATOR: (LegacyParsingContext, JSONObject) -> StrokeTemplate =
            { env: LegacyParsingContext, it: JSONObject ->
                StrokeTemplate(
                    env,
                    null,
                    false,
                    it
                )
            }
    }
}
