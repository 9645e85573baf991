/*
 * Fetches one page of artists for a section from the repository at the given offset, maps every
 * item, and wraps the result as paged content that keeps the repository's next offset.
 */
package defpackage

class ArtistListFetcher(
    private val artistRepository: ArtistRepository
) : SectionFetcher {

    override suspend fun fetch(sectionId: String, offset: String): PagedContent<ArtistsState> {
        val content = artistRepository.getArtistList(sectionId, offset)
        return PagedContent(
            entries = content.data().toArtistsState(),
            loadNextOffset = content.nextOffset()
        )
    }

    fun ArtistPage.toArtistsState(): ArtistsState {
        return ArtistsState(
            artists = items().map { ArtistMapper.map(it) },
            loadMoreAvailable = hasMore()
        )
    }
}
