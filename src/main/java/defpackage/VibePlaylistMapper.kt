/*
 * Converts a vibe playlist DTO into a card, with an empty cover URL when the image or its picked
 * URL is null.
 */
package defpackage

object VibePlaylistMapper {
    fun map(vibePlaylist: VibeBlockDto.VibePlaylist) = ItemCard(
        id = vibePlaylist.id,
        title = TextResource.fromString(vibePlaylist.title),
        cover = vibePlaylist.image
            ?.pick(400) ?.url.orEmpty()
    )
}
