/*
 * A singleton MethodBase whose name() returns the fixed string getDictOptInteger.
 */
package defpackage

object DictOptIntegerMethod : MethodBase() {

    private val NAME = "getDictOptInteger"

    override fun name(): String {
        return NAME
    }
}
