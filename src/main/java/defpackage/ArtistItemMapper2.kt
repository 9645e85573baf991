/*
 * Converts a playlist summary into a playlist item, leaving the count null without stats.
 */
package defpackage

object ArtistItemMapper2 {
    fun toPlaylistItem(artistItem: PlaylistSummary2) = PlaylistItem4(
        id = artistItem.id,
        title = artistItem.name(),
        itemCount = artistItem.stats()?.let { toItemCount(it) }
    )
}
