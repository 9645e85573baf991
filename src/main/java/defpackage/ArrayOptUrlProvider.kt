/*
 * Supplies the method name getArrayOptUrl to the shared UrlProvider behavior.
 */
package defpackage

object ArrayOptUrlProvider : UrlProvider() {
    private val METHOD_NAME = "getArrayOptUrl"

    override fun methodName() = METHOD_NAME
}
