/*
 * Converts a generated-playlists block into a CatalogBlock by copying id and title and mapping
 * each item to a CatalogBlock.Playlist; a null cover stays null.
 */
package defpackage

object GeneratedPlaylistsMapper {

    fun map(block: GeneratedPlaylistsBlock): CatalogBlock {
        return CatalogBlock(
            id = block.id,
            title = block.title,
            items = block.items.map(::mapPlaylist)
        )
    }

    fun mapPlaylist(playlist: GeneratedPlaylistsBlock.Item): CatalogBlock.Playlist {
        return CatalogBlock.Playlist(
            id = playlist.id,
            title = playlist.title,
            subtitle = playlist.subtitle,
            cover = playlist.cover?.map()
        )
    }
}
