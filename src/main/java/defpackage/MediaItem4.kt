/*
 * Immutable media record implementing ProfileSource; only year is nullable.
 */
package defpackage

class MediaItem4(
    val id: String,
    val title: String,
    val ownerName: ArtistFilter,
    val cover: String,
    val explicit: Boolean,
    val year: Int?,
) : ProfileSource
