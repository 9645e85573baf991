/*
 * Converts a playlist category into a UI section, mapping each item through PlaylistMapper3.
 */
package defpackage

object GeneratedPlaylistsBlockToUiMapper {
    fun map(block: PlaylistCategory) = PlaylistSection3(
        id = block.id,
        title = TextResource.fromString(block.title),
        images = block.items.map(PlaylistMapper3::map)
    )
}
