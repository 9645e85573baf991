/*
 * Singleton UrlFunction that reports the name getUrl and is always enabled.
 */
package defpackage

object GetUrlMethod : UrlFunction() {
    private const val METHOD_NAME = "getUrl"

    override val name: String = METHOD_NAME

    override val isEnabled: Boolean = true
}
