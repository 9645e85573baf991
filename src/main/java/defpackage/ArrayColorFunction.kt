/*
 * Supplies the name getArrayColor to ArrayFunction through name().
 */
package defpackage

internal object ArrayColorFunction : ArrayFunction() {
    private const val FUNCTION_NAME = "getArrayColor"

    override fun name(): String = FUNCTION_NAME
}
