/*
 * Declares the read accessors of a div block: layout edges, templates, triggers, actions, events,
 * expressions and size. Only factor, getHeight, getWidth and getVisibility are non-null; every
 * other accessor may return null, so callers must handle a missing value.
 */
package defpackage

/**
 * Common properties of a div block, such as size, visibility, id and extensions.
 */
interface Div {
    fun layers(): List<DivLayer>?

    fun pivotRotation(): PivotRotation?

    fun templates(): List<JsonTemplate4>?

    fun triggers(): List<DivTrigger>?

    fun primaryCount(): Expression<Long>?

    fun entries(): List<DivEntry>?

    fun outerEdges(): DivEdges?

    fun secondaryCount(): Expression<Long>?

    fun handlers(): List<DivHandler>?

    fun label(): Expression<String>?

    fun gravity(): Expression<DivGravity>?

    fun factor(): Expression<Double>

    fun focus(): DivFocus?

    fun description(): DivDescription?

    fun innerEdges(): DivEdges?

    fun actions(): List<DivAction>?

    fun placement(): Expression<DivPlacement>?

    fun dimension(): DimensionTemplate?

    fun events(): List<DivEvent>?

    fun hints(): List<DivHint>?

    fun trigger(): DivTrigger?

    fun functions(): List<DivFunction2>?

    fun startValue(): TemplateValue3?

    fun operands(): List<Operand>?

    fun shape(): DivShape2?

    fun endValue(): TemplateValue3?

    fun jsonValue(): JsonValue?

    fun getExtensions(): List<JsonRecord>?

    fun getHeight(): TemplateValue

    /**
     * Nullable, so a block may have no id at all.
     */
    fun getId(): String?

    fun getVisibility(): Expression<DivVisibility>

    /**
     * Width and height are TemplateValue, not Expression, and are never null.
     */
    fun getWidth(): TemplateValue
}
