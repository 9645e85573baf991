/*
 * Holds unresolved template fields for a shape style: background color, corner radius, item size
 * and stroke. Resolving to a DivShapeStyle and writing JSON are both passed to components taken
 * from ParserRegistry. Instances must come from the primary constructor. The JSON constructor, and
 * CREATOR, which calls it, always throw UnsupportedOperationException.
 */
package defpackage

import org.json.JSONObject

class DivShapeStyleTemplate : JsonSerializable, TemplateResolver<DivShapeStyle> {

    val backgroundColor: TemplateField<Expression<Int>?>
    val cornerRadius: TemplateField<Expression<Long>?>
    val itemHeight: TemplateField<DimensionValueTemplate?>
    val itemWidth: TemplateField<DimensionValueTemplate?>
    val stroke: TemplateField<DivStroke?>

    constructor(
        backgroundColor: TemplateField<Expression<Int>?>,
        cornerRadius: TemplateField<Expression<Long>?>,
        itemHeight: TemplateField<DimensionValueTemplate?>,
        itemWidth: TemplateField<DimensionValueTemplate?>,
        stroke: TemplateField<DivStroke?>,
    ) {
        this.backgroundColor = backgroundColor
        this.cornerRadius = cornerRadius
        this.itemHeight = itemHeight
        this.itemWidth = itemWidth
        this.stroke = stroke
    }

    /**
     * Passes this template, together with env and data, to the registry's shape-style resolver,
     * which builds the final value.
     */
    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivShapeStyle =
        ParserRegistry.component.shapeStyleTemplateResolver.value.resolve(env, this, data)

    override fun toJson(): JSONObject =
        ParserRegistry.component.shapeStyleTemplateWriter.value.write(ParserRegistry.context, this)

    /**
     * Every field is filled with nullField(false) only to satisfy the primary constructor, and the
     * body then throws, so parsing through this path never produces an instance.
     */
    constructor(env: ParsingEnvironment, parent: DivShapeStyleTemplate? = null, topLevel: Boolean = false, json: JSONObject) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false),
    ) {
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    companion object {
        val CREATOR: Function2<ParsingEnvironment, JSONObject, DivShapeStyleTemplate> = { env, it -> DivShapeStyleTemplate(env, json = it) }

        /**
         * Constant defaults are 5 for the corner radius and 10 for both item height and item
         * width.
         */
        private val DEFAULT_CORNER_RADIUS = DimensionValue(
            value = Expression.constant(
                5L
            )
        )

        private val DEFAULT_ITEM_HEIGHT = DimensionValue(
            value = Expression.constant(
                10L
            )
        )

        private val DEFAULT_ITEM_WIDTH = DimensionValue(
            value = Expression.constant(
                10L
            )
        )
    }
}
