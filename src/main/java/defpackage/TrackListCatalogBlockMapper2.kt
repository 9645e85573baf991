/*
 * Maps a "music_audios" catalog block into a section of tracks taken from the response audios by
 * the block's ids. Other block types, and blocks whose ids yield no tracks, map to null.
 */
package defpackage

internal object TrackListCatalogBlockMapper2 : BlockMappers.Mapper<PlaylistSection6> {
    override fun map(
        block: CatalogSectionResponse.Blocks.Block,
        responseApi: CatalogSectionResponse
    ): PlaylistSection6? {
        // The block title serves both as the section id and as the fallback title; a missing
        // subtitle becomes an empty string.
        return when (block.type) {
            "music_audios" -> mapTracks(
                apiEntities = responseApi.audios,
                ids = block.ids
            )
                .takeIf(List<*>::isNotEmpty)
                ?.let { audios ->
                    PlaylistSection6(
                        id = block.title,
                        title = block.header?.text?.text ?: block.title,
                        subtitle = block.subtitle ?: "",
                        playlists = audios.map(TrackApiMapper::map)
                    )
                }
            else -> {
                null
            }
        }
    }
}
