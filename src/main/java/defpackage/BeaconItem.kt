/*
 * Describes a queued request (URI, headers, optional JSON payload, add time) in two variants:
 * Unlinked, with no row id and a null link(), and Linked, which returns itself from link(). Both
 * return a CookieHandler that callers assign after construction.
 */
package defpackage

import android.net.Uri
import org.json.JSONObject

abstract class BeaconItem(
    val url: Uri,
    val headers: Map<String, String>,
    val payload: JSONObject?,
    val addTimestamp: Long
) {
    abstract fun link(): Linked?

    abstract fun cookieHandler(): CookieHandler?

    override fun toString(): String = "BeaconItem{" +
            "url=" + url +
            ", headers=" + headers +
            ", addTimestamp=" + addTimestamp

    class Unlinked internal constructor(
        url: Uri,
        headers: Map<String, String>,
        payload: JSONObject?,
        addTimestamp: Long
    ) : BeaconItem(url, headers, payload, addTimestamp) {
        /**
         * Must be set before cookieHandler() is called, or the lateinit read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var handler: CookieHandler

        override fun link(): Linked? = null

        override fun cookieHandler(): CookieHandler = handler
    }

    /**
     * An item that also carries the row id it is stored under.
     */
    class Linked(
        url: Uri,
        headers: Map<String, String>,
        payload: JSONObject?,
        addTimestamp: Long,
        val rowId: Long
    ) : BeaconItem(url, headers, payload, addTimestamp) {
        /**
         * Exposed as a plain Java field and may stay null, in which case cookieHandler() returns
         * null.
         */
        @JvmField
        var handler: CookieHandler? = null

        override fun link(): Linked = this

        override fun cookieHandler(): CookieHandler? = handler
    }
}
