/*
 * Maps a PlaylistSection6 to a TrackListBlock3 with the same id, title and subtitle, converting
 * each track through TrackMapper in order.
 */
package defpackage

object TrackListCatalogBlockMapper {
    fun map(block: PlaylistSection6): TrackListBlock3 =
        TrackListBlock3(
            id = block.id,
            title = block.title(),
            subtitle = block.subtitle(),
            tracks =
                block.tracks().map { track ->
                    TrackMapper.map(track)
                },
        )
}
