/*
 * Converts a ContentHolder block into a PlaylistSection, keeping the id and mapping the header and
 * content separately. The header's cover goes through mapCover only when present and otherwise
 * stays null, and its type is translated value for value. Content keeps its variant, with playlist
 * items unwrapped to their playlist and track items to their track before mapping.
 */
package defpackage

object FollowingUpdatesCatalogBlockMapper {
    fun map(
        block: ContentHolder
    ): PlaylistSection =
        PlaylistSection(
            id = block.id,
            header = mapHeader(block.header),
            content = mapContent(block.content)
        )

    private fun mapHeader(
        header: ContentHolder.Header
    ): PlaylistSection.Header =
        PlaylistSection.Header(
            id = header.id,
            title = header.title,
            cover = header.cover?.let(::mapCover),
            type = mapType(header.type)
        )

    /**
     * Used as an expression with no else branch, so the code won't compile until a new Content
     * variant gets its branch here.
     */
    private fun mapContent(
        content: ContentHolder.Content
    ): PlaylistSection.Content =
        when (content) {
            is ContentHolder.Content.Playlists -> PlaylistSection.Content.Playlists(
                items = content.items
                    .map { it.playlist }
                    .map(::mapPlaylist)
            )
            is ContentHolder.Content.Tracks -> PlaylistSection.Content.Tracks(
                items = content.items
                    .map { it.track }
                    .map(TrackMapper::map)
            )
        }

    /**
     * This is also exhaustive without else, so a new ContentHolder.Type value must be given a
     * PlaylistSection.Type here.
     */
    private fun mapType(type: ContentHolder.Type) =
        when (type) {
            ContentHolder.Type.PERSON -> PlaylistSection.Type.PERSON
            ContentHolder.Type.ARTIST -> PlaylistSection.Type.ARTIST
        }
}
