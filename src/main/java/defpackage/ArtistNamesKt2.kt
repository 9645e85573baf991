/*
 * Cuts featuring markers and bracketed or comma-separated suffixes from artist or title strings,
 * and URL-encodes strings as UTF-8.
 */
package defpackage

import java.net.URLEncoder

fun String.removeFeaturing(isTitle: Boolean): String {
    // The first marker in this order wins, not the earliest one, and commas cut only when isTitle
    // is false.
    val ftIndex =
        when {
            contains(" ft ") -> indexOf(" ft ")
            contains(" ft.") -> indexOf(" ft.")
            contains(" feat") -> indexOf(" feat")
            contains("[") -> indexOf("[")
            contains("(") -> indexOf("(")
            contains(",") && !isTitle -> indexOf(",")
            else -> -1
        }
    // A marker at index 0 returns the string whole, e.g. "(Live)" stays "(Live)".
    return if (ftIndex > 0)
        substring(startIndex = 0, endIndex = ftIndex)
    else
        this
}


fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
