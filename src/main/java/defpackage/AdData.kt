/*
 * Holds a render Uri and a metadata string, with value-based equality and hashing over both
 * fields.
 */
package defpackage

import android.net.Uri

class AdData {
    lateinit var renderUri: Uri
    lateinit var metadata: String

    /**
     * Both lateinit fields must be set before equals, hashCode or toString is called, or reading
     * them throws.
     */
    override fun equals(other: Any?) = this === other || other is AdData
            && renderUri == other.renderUri
            && metadata == other.metadata

    override fun hashCode() = 31 * renderUri.hashCode() + metadata.hashCode()

    override fun toString() = "AdData: renderUri=$renderUri, metadata='$metadata'"
}
