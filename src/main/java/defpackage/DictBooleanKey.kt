/*
 * Supplies the key getBooleanFromDict for this expression function singleton.
 */
package defpackage

object DictBooleanKey: ExpressionFunction() {
    override val key: String = "getBooleanFromDict"
}
