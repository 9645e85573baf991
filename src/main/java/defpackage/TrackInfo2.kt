/*
 * Read-only track data, where only the cover URI may be null.
 */
package defpackage

class TrackInfo2(
    val id: String,
    val title: String,
    val streamUrl: String,
    val coverUri: String?
)
