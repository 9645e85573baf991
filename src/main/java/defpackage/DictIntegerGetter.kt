/*
 * Gives the DictQuery base the method name getDictInteger.
 */
package defpackage

internal object DictIntegerGetter : DictQuery() {

    override fun methodName(): String = METHOD_NAME

    private val METHOD_NAME = "getDictInteger"
}
