/*
 * Converts a TrackListBlock3 into an ItemCommonTrackListBlock. It copies the id, wraps the title
 * in UiText and maps the tracks through VkTrackToUiMapper. hasSubtitle is false for both a null
 * and an empty subtitle.
 */
package defpackage

object VkTrackListBlockToUiMapper {

    suspend operator fun invoke(
        block: TrackListBlock3,
    ): ItemCommonTrackListBlock =
        ItemCommonTrackListBlock(
            id = block.id,
            title = UiText.from(
                block.title
            ),
            hasSubtitle = !block
                .subtitle
                .isNullOrEmpty(),
            tracks = VkTrackToUiMapper
                .mapTracks(
                    vkTrackList = block
                        .tracks,
                )
        )

}
