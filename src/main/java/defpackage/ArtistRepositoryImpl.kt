/*
 * Follows or unfollows an artist over the network, and loads one page of artists from a catalog
 * section. Both follow calls go through one private helper. It picks the action name, adds the
 * artist id and a fixed "ref" value, and runs the request on the first client that the provider's
 * flow emits. Listing fetches the section, reads an HTML string from its content, parses it and
 * maps artists from it.
 */
package defpackage

class ArtistRepositoryImpl(
    private val catalogRepository: CatalogRepository,
    private val networkClientProvider: NetworkClientProvider
) : ArtistRepository {

    override suspend fun followArtist(artistId: String) {
        changeArtistFollowingState(true, artistId)
    }

    override suspend fun unfollowArtist(artistId: String) {
        changeArtistFollowingState(false, artistId)
    }

    override suspend fun getArtistList(
        sectionId: String,
        offset: String
    ): SectionContent<ArtistSection> {
        val catalog = catalogRepository.getSection(sectionId, offset)
        // The content must be a JsonArray or the cast throws; the HTML is taken as the first
        // string of its first inner array.
        val startPoint = JsonNavigator.stringAt(JsonNavigator.arrayAt(catalog.content as JsonArray, 0), 0)
        val itemJson = HtmlParser.parse(startPoint)
        val artists = ArtistItemHtmlMapper.mapArtists(itemJson)
        // Whether any element carries this class becomes the section's header flag.
        val customHeader = itemJson.getElementsByClass("CatalogSection__my_artists")
        return SectionContent(
            ArtistSection(artists, customHeader.isNotEmpty()),
            sectionId,
            catalog.nextFrom
        )
    }

    private suspend fun changeArtistFollowingState(follow: Boolean, artist: String) {
        val action = when (follow) {
            true -> "audio.followArtist"
            false -> "audio.unfollowArtist"
        }
        val params = mapOf(
            "artist_id" to artist,
            "ref" to "artist"
        )
        // Suspends until the flow emits, and uses only the first client it gives.
        val client = networkClientProvider.clientFlow().first()
        val request = HttpRequestBuilder()
        request.url(action)
        request.addParameters(params)
        request.method = HttpMethod.aibat()
        HttpStatement(request, client).execute()
    }
}
