/*
 * Converts recommended playlist items into UI models, wrapping plain strings as text resources and
 * passing the tracks through the track mapper.
 */
package defpackage

object RecommendedPlaylistsToUiMapper {

    suspend fun map(playlist: RecommendedPlaylistsBlock.Item): RecommendedPlaylistsBlockUi {
        // The ratio is scaled to a rounded percent, e.g. 0.456 gives 46, and %% in the format adds
        // a literal percent sign.
        return RecommendedPlaylistsBlockUi(
            id = playlist.id,
            alternative = playlist.alternative(),
            title = TextResource.fromString(playlist.title),
            subtitle = TextResource.fromString(playlist.subtitle),
            percentage = TextResource.format(
                "%s%%",
                TextResource.fromString(
                    (playlist.ratio * 100).roundToInt().toDisplayString()
                )
            ),
            accentColor = playlist.accentColor,
            trackList = VkTrackToUiMapper.map(playlist.tracks)
        )
    }

    /**
     * Items are mapped one after another, keeping input order.
     */
    suspend fun mapAll(playlist: List<RecommendedPlaylistsBlock.Item>): List<RecommendedPlaylistsBlockUi> {
        return playlist.map { map(it) }
    }
}
