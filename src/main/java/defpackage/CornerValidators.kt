/*
 * Reads, resolves and writes the four corner radii as JSON under the keys bottom-left,
 * bottom-right, top-left and top-right, checking each value against a non-negative rule.
 * CornerSerializer parses JSON into a CornersRadius template and passes along the matching fields
 * of an optional parent template. CornerTemplateResolver combines such a template with data into a
 * ResolvedCornersRadius. CornerDeserializer reads a ResolvedCornersRadius straight from JSON and
 * writes one back. All three build their results in the same bottom-left, bottom-right, top-left,
 * top-right order.
 */
package defpackage

import org.json.JSONObject

/**
 * The companion holds one validator per corner, and the nested classes reach these private
 * validators through the enclosing class.
 */
internal class CornerValidators {
    companion object {
        // Corner radii must not be negative.
        private val TOP_LEFT_VALIDATOR: ValuePredicate<Long> =
            ValuePredicate<Long> { value: Long -> value >= 0 }

        /**
         * Same non-negative rule as the top-left validator, kept separately for the top-right
         * corner.
         */
        private val TOP_RIGHT_VALIDATOR: ValuePredicate<Long> =
            ValuePredicate<Long> { value: Long -> value >= 0 }

        private val BOTTOM_LEFT_VALIDATOR: ValuePredicate<Long> =
            ValuePredicate<Long> { value: Long -> value >= 0 }

        private val BOTTOM_RIGHT_VALIDATOR: ValuePredicate<Long> =
            ValuePredicate<Long> { value: Long -> value >= 0 }
    }

    class CornerDeserializer(
        private val component: BindingRegistry,
    ) : Deserializer<JSONObject, ResolvedCornersRadius> {
        override fun deserialize(context: DeserializationContext, data: JSONObject): ResolvedCornersRadius {
            // Arguments are positional, so they must stay in the constructor's order: bottom-left,
            // bottom-right, top-left, top-right. Each read goes through INT_CONVERTER and then
            // that corner's validator.
            return ResolvedCornersRadius(
                readField(
                    context,
                    data,
                    "bottom-left",
                    mandatory,
                    INT_CONVERTER,
                    BOTTOM_LEFT_VALIDATOR,
                ),
                readField(
                    context,
                    data,
                    "bottom-right",
                    mandatory,
                    INT_CONVERTER,
                    BOTTOM_RIGHT_VALIDATOR,
                ),
                readField(
                    context,
                    data,
                    "top-left",
                    mandatory,
                    INT_CONVERTER,
                    TOP_LEFT_VALIDATOR,
                ),
                readField(
                    context,
                    data,
                    "top-right",
                    mandatory,
                    INT_CONVERTER,
                    TOP_RIGHT_VALIDATOR,
                ),
            )
        }

        /**
         * Writes the four resolved values back under the same keys that deserialize reads them
         * from.
         */
        override fun serialize(context: DeserializationContext, value: ResolvedCornersRadius): JSONObject {
            return JSONObject().apply {
                writeExpression(context, this, "bottom-left", value.bottomLeft)
                writeExpression(context, this, "bottom-right", value.bottomRight)
                writeExpression(context, this, "top-left", value.topLeft)
                writeExpression(context, this, "top-right", value.topRight)
            }
        }
    }

    class CornerTemplateResolver(
        private val component: BindingRegistry,
    ) : TemplateResolver<JSONObject, CornersRadius, ResolvedCornersRadius> {
        override fun resolve(
            context: DeserializationContext,
            template: CornersRadius,
            data: JSONObject,
        ): ResolvedCornersRadius {
            // Each field is resolved from its template value together with the data under the
            // matching key. It is then converted and validated exactly as in CornerDeserializer,
            // in the same positional order.
            return ResolvedCornersRadius(
                TemplateResolution.resolveField(
                    context,
                    template.bottomLeft,
                    data,
                    "bottom-left",
                    mandatory,
                    INT_CONVERTER,
                    BOTTOM_LEFT_VALIDATOR,
                ),
                TemplateResolution.resolveField(
                    context,
                    template.bottomRight,
                    data,
                    "bottom-right",
                    mandatory,
                    INT_CONVERTER,
                    BOTTOM_RIGHT_VALIDATOR,
                ),
                TemplateResolution.resolveField(
                    context,
                    template.topLeft,
                    data,
                    "top-left",
                    mandatory,
                    INT_CONVERTER,
                    TOP_LEFT_VALIDATOR,
                ),
                TemplateResolution.resolveField(
                    context,
                    template.topRight,
                    data,
                    "top-right",
                    mandatory,
                    INT_CONVERTER,
                    TOP_RIGHT_VALIDATOR,
                ),
            )
        }
    }

    class CornerSerializer(
        private val component: BindingRegistry,
    ) : TemplateSerializer<CornersRadius> {
        override fun parse(
            context: DeserializationContext,
            parent: CornersRadius?,
            data: JSONObject,
        ): CornersRadius {
            // A lenient context is what turns on token expressions for every field read below.
            val allowsTokenExpression = context.isLenient
            // All reads go through this error-handling wrapper, while serialize below uses the
            // plain context.
            val validationContext = withErrorsHandling(context)

            // Each field gets the parent's matching field, or null when there is no parent, along
            // with the JSON value under its key.
            return CornersRadius(
                readOptionalFieldWithExpression(
                    validationContext,
                    data,
                    "bottom-left",
                    mandatory,
                    allowsTokenExpression,
                    parent?.bottomLeft,
                    INT_CONVERTER,
                    BOTTOM_LEFT_VALIDATOR,
                ),
                readOptionalFieldWithExpression(
                    validationContext,
                    data,
                    "bottom-right",
                    mandatory,
                    allowsTokenExpression,
                    parent?.bottomRight,
                    INT_CONVERTER,
                    BOTTOM_RIGHT_VALIDATOR,
                ),
                readOptionalFieldWithExpression(
                    validationContext,
                    data,
                    "top-left",
                    mandatory,
                    allowsTokenExpression,
                    parent?.topLeft,
                    INT_CONVERTER,
                    TOP_LEFT_VALIDATOR,
                ),
                readOptionalFieldWithExpression(
                    validationContext,
                    data,
                    "top-right",
                    mandatory,
                    allowsTokenExpression,
                    parent?.topRight,
                    INT_CONVERTER,
                    TOP_RIGHT_VALIDATOR,
                ),
            )
        }

        /**
         * Writes template fields with writeField, whereas CornerDeserializer.serialize writes
         * resolved values with writeExpression.
         */
        override fun serialize(context: DeserializationContext, value: CornersRadius): JSONObject {
            return JSONObject().apply {
                writeField(context, this, "bottom-left", value.bottomLeft)
                writeField(context, this, "bottom-right", value.bottomRight)
                writeField(context, this, "top-left", value.topLeft)
                writeField(context, this, "top-right", value.topRight)
            }
        }
    }
}
