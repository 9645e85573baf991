/*
 * Supplies the fixed function name "getStringFromDict" through its NamedFunction override.
 */
package defpackage

object DictKeyProvider : NamedFunction() {
    const val KEY = "getStringFromDict"
    override fun functionName(): String {
        return KEY
    }
}
