/*
 * Converts a catalog block into a playlist list block, mapping each playlist through
 * toPlaylistInfo.
 */
package defpackage

object PlaylistListCatalogBlockMapper {
    fun map(block: CatalogBlock): PlaylistListCatalogBlock = PlaylistListCatalogBlock(
        id = block.id,
        title = block.title,
        subtitle = block.subtitle,
        playlists = block.playlists.map { toPlaylistInfo(it) }
    )
}
