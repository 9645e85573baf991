/*
 * Handles feed item clicks. It finds the item's section, takes that section's first playlist, then
 * opens its artist on a click or the playlist on a menu click. A missing match ends the click
 * silently.
 */
package defpackage

class MusicFeedSingleItemClickHandler(
    private val content: () -> List<PlaylistSection>
) : MusicFeedSingleItemBlock.Listener {

    override fun onItemClick(item: FeedItem) {
        val matchedSection = findSection(item) ?: return
        // Inside run, content is the matched section's own content, not the constructor lambda.
        // Only Playlists content gives a result.
        val playlist = matchedSection.run {
            when (val section = content) {
                is PlaylistSection.Content.Playlists -> section.playlists?.firstOrNull()
                else -> null
            }
        } ?: return
        // Only an artist-reference source leads to opening an artist.
        val artist: Artist.Id = when (val source = playlist.source) {
            is Playlist.Source.ArtistRef -> source.artistId
            else -> return
        }
        ArtistOpener.open(artist)
    }

    override fun onItemMenuClick(item: FeedItem) {
        val section = findSection(item) ?: return
        val playlist = section.run {
            when (val section = content) {
                is PlaylistSection.Content.Playlists -> section.playlists?.firstOrNull()
                else -> null
            }
        } ?: return

        PlaylistOpener.open(playlist)
    }

    /**
     * The lambda is called on every lookup, so the current list is searched.
     */
    private fun findSection(feedItem: FeedItem): PlaylistSection? {
        return content().find { section -> feedItem.sectionId == section.id }
    }

}
