/*
 * Singleton NumberFunction whose getName reports the fixed name "getDictNumber".
 */
package defpackage

object DictNumberCall : NumberFunction() {
    private val functionName = "getDictNumber"

    override fun getName(): String = functionName
}
