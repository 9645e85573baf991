/*
 * Holds a track's title and artist name, with optional cover and media URLs.
 */
package defpackage

class AudioMetadata(
    val title: String,
    val artistName: String,
    val coverUrl: String?,
    val mediaUrl: String?
) : Component
