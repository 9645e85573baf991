/*
 * Re-wraps an Android Uri as a UrlString; other values, null included, pass through unchanged.
 */
package defpackage

import android.net.Uri

fun Any?.normalizeUri(): Any? {
    return if (this is Uri) UrlString.wrap(UrlString.parse(toString())) else this
}
