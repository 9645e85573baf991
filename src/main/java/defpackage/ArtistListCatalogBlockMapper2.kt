/*
 * Turns a catalog "links" block into a ShowSummary of artist covers, keeping only response items
 * whose id the block lists and whose owner type is "artist". It returns null for any other block
 * type or when no item matches.
 */
package defpackage

object ArtistListCatalogBlockMapper : BlockMapper<ShowSummary> {
    override fun map(
        block: CatalogSectionResponseApi.Block,
        responseApi: CatalogSectionResponseApi
    ): ShowSummary? {
        if (block.type != "links") return null

        val artists = responseApi.items.filter { item ->
            block.ids.contains(item.id) && item.owner.type == "artist"
        }


        val covers = artists.map { item ->
            NamedCover(
                htmlId = item.path.substringAfterLast('/'),
                name = item.name,
                url = item.cover,
            )
        }

        if (covers.isEmpty()) {
            return null
        }

        return ShowSummary(
            id = block.title,
            title = block.title,
            caption = block.subtitle ?: "",
            covers = covers,
        )
    }
}
