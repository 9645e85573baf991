/*
 * Lets callers look up a cookie for a URI and store cookie values for a URL; Default ignores both.
 */
package defpackage

import android.net.Uri

interface CookieHandler {
    fun getCookie(uri: Uri): String?
    fun saveCookies(cookieValues: List<String>?, url: String)

    object Default : CookieHandler {
        override fun getCookie(uri: Uri): String? = null
        override fun saveCookies(cookieValues: List<String>?, url: String) = Unit
    }
}
