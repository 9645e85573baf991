/*
 * Implements ArtistSource by passing artist lookups straight to CatalogRepository and returning
 * its result unchanged.
 */
package defpackage

class CatalogArtistSource(
    private val catalogRepository: CatalogRepository
) : ArtistSource {
    override suspend fun fetchArtist(artistId: String): ArtistEntity? {
        return catalogRepository.fetchArtist(artistId)
    }
}
