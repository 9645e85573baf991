/*
 * A single shared UrlFunction whose functionName() returns getUrlFromDict.
 */
package defpackage

object UrlFromDictProvider : UrlFunction() {
    private val urlFromDict = "getUrlFromDict"
    override fun functionName(): String {
        return urlFromDict
    }
}
