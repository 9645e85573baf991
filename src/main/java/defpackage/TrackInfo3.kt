package defpackage

/**
 * Immutable holder of a track id, MIME type, integer bitrate and signature.
 */
class TrackInfo(
    val id: String,
    val mimeType: String,
    val bitrate: Int,
    val signature: String
)
