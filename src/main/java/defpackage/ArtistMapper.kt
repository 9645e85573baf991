/*
 * Converts a NamedCover into a PlaylistSummary2, keeping a null cover null.
 */
package defpackage

object ArtistMapper {
    fun map(artistItem: NamedCover) = PlaylistSummary2(
        name = artistItem.name,
        id = artistItem.id,
        cover = artistItem.cover?.toCover(),
    )
}
