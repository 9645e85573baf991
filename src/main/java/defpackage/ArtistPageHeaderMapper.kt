/*
 * Maps an "artist" catalog block to an AlbumItem header. It takes the title, image, genres and
 * other details from the response section named by the block's first id.
 */
package defpackage

object ArtistPageHeaderMapper : CatalogMapper.BlockMapper<AlbumItem> {
    override fun map(
        block: CatalogSectionResponse.Catalog.Block,
        responseApi: CatalogSectionResponse
    ): AlbumItem? {
        if (block.type() != "artist") return null

        val artistId = block.ids().firstOrNull() ?: return null
        // A block with no ids, or with no matching section, yields null rather than a partial
        // header.
        val section = responseApi.sections().find { it.id() == artistId } ?: return null

        return AlbumItem(
            id = block.id(),
            artistId = artistId,
            title = section.title(),
            subtitle = section.subtitle(),
            image = section.image(),
            genres = section.genres(),
            description = section.description(),
            eventsUrl = section.url()
        )
    }
}
