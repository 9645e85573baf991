/*
 * AbstractJsonFunction that is always enabled and has the method name getDict.
 */
package defpackage

object DictCommand : AbstractJsonFunction() {

    override fun isEnabled() = true

    override fun methodName() = "getDict"
}
