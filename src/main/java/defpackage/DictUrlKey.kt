/*
 * Singleton UrlFunction whose function name is the fixed string getDictUrl.
 */
package defpackage

object DictUrlKey : UrlFunction() {

    private val DICT_URL_NAME = "getDictUrl"

    override fun functionName(): String = DICT_URL_NAME
}
