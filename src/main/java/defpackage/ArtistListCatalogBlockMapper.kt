/*
 * Copies a ShowSummary's id, title and description into ShowDetails, turning each cover into an
 * artist through ArtistMapper.
 */
package defpackage

object ArtistListCatalogBlockMapper {
    fun map(block: ShowSummary) = ShowDetails(
        id = block.id,
        description = block.description,
        title = block.title,
        artists = block.covers().map(ArtistMapper::map)
    )
}
