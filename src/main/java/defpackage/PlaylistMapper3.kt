/*
 * Maps a playlist category item to a TitledCardItem. It copies the title, wraps description and
 * subtitle in TextResource, and derives an image URL from the cover.
 */
package defpackage

object PlaylistMapper3 {

    fun map(playlist: PlaylistCategory.Item): TitledCardItem {
        val title: String = playlist.title
        val description: TextResource = TextResource.of(playlist.description)
        val subtitle: TextResource = TextResource.of(playlist.subtitle)
        // Asks CoverArtSelector for a size-600 cover, and a missing cover or selection gives an
        // empty URL, never null.
        val imageUrl: String = playlist.cover?.let { cover: CoverArt ->
            CoverArtSelector.select(cover, 600)?.url
        }.orEmpty()

        return TitledCardItem(
            title = title,
            description = description,
            subtitle = subtitle,
            imageUrl = imageUrl
        )
    }

}
