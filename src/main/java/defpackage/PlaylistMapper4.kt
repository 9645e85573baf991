/*
 * Converts a playlist data item into a MediaItem4, passing its fields across in order and mapping
 * the owner through OwnerMapper.
 */
package defpackage

object PlaylistMapper4 {

    fun map(playlist: PlaylistItem.Data): MediaItem4 {
        return MediaItem4(
            playlist.id,
            playlist.name,
            OwnerMapper.map(playlist.owner),
            playlist.image,
            playlist.count,
            playlist.url
        )
    }
}
