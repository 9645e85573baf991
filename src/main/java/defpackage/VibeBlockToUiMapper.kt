/*
 * Builds a VibeBlockUi by wrapping the title as a TextResource and mapping each playlist in order.
 */
package defpackage

object VibeBlockToUiMapper {
    fun map(vibeBlock: VibeBlockDto): VibeBlockUi =
        VibeBlockUi(
            id = vibeBlock.id,
            title = TextResource.fromString(vibeBlock.title),
            vibePlaylists = vibeBlock.playlists().map { VibePlaylistMapper.map(it) },
        )
}
