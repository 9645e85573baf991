/*
 * Wraps a string that java.net.URL accepts. The private constructor forces callers through create,
 * which throws IllegalArgumentException for malformed input.
 */
package defpackage

import java.net.MalformedURLException
import java.net.URL

@JvmInline
value class UrlString private constructor(val value: String) {
    companion object {
        fun create(urlString: String): UrlString {
            require(isValid(urlString)) { "Invalid url $urlString" }
            return UrlString(urlString)
        }

        fun isValid(urlString: String): Boolean {
            return try {
                // Only the parse matters here; the URL object is discarded.
                URL(urlString)
                true
            } catch (ex: MalformedURLException) {
                false
            }
        }
    }
}
