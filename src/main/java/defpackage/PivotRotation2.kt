/*
 * Template for a pivot rotation with x and y pivot fields and a rotation field. Resolving against
 * data and writing back to JSON are both passed to components held by parserComponent, with this
 * instance as the template.
 */
package defpackage

import org.json.JSONObject

class PivotRotation2(
    @JvmField val pivotX: TemplateField,
    @JvmField val pivotY: TemplateField,
    @JvmField val rotation: TemplateField
) : JsonSerializable, TemplateResolver<PivotRotation> {
    constructor(
        env: LegacyParsingContext,
        parent: PivotRotation2? = null,
        topLevel: Boolean = false,
        json: JSONObject
    ) : this(
        TemplateField.nullField(false),
        TemplateField.nullField(false),
        TemplateField.nullField(false)
    ) {
        // Delegation to the primary constructor with three null fields runs first, then this body
        // throws, so no object built this way reaches the caller.
        throw UnsupportedOperationException("Do not use this constructor directly.")
    }

    /**
     * The shared resolver combines this template's three fields with the data.
     */
    override fun resolve(env: LegacyParsingContext, data: JSONObject): PivotRotation {
        return parserComponent.pivotRotationTemplateResolver.value.resolve(env, this, data)
    }

    /**
     * Serialization always uses builtInParsingContext rather than a caller-supplied context.
     */
    override fun writeToJSON(): JSONObject {
        return parserComponent.pivotRotationTemplateParser.value.serialize(builtInParsingContext, this)
    }

    companion object {
        // Default pivot at 50% on each axis
        private val pivotXDefault = Pivot.Percentage(PivotPercentage(Expression.constant(50.0)))
        /**
         * Same 50 percent constant as the x pivot, kept as a separate instance.
         */
        private val pivotYDefault = Pivot.Percentage(PivotPercentage(Expression.constant(50.0)))
        /**
         * Builds through the JSON constructor above.
         */
        val creator: Function2<LegacyParsingContext, JSONObject, PivotRotation2> = { env, it -> PivotRotation2(env, json = it) }
    }
}
