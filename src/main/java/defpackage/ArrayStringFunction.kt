/*
 * Reuses the SetString base and reports the fixed function name getArrayString.
 */
package defpackage

object ArrayStringFunction : SetString() {

    private val NAME = "getArrayString"

    override fun functionName(): String {
        return NAME
    }
}
