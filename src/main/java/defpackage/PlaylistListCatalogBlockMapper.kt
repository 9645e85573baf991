/*
 * Maps a catalog block to a playlist list block only when its type is music_playlists and its
 * source id is one of the two large slider ids. The block's items are resolved from the response
 * catalog and mapped using the response's groups and profiles. Any other block, or one with no
 * resulting items, yields null.
 */
package defpackage

object PlaylistListCatalogBlockMapper : CatalogBlockMapper<PlaylistListCatalogBlock> {

    private val largeSliderTypes = listOf(
        "large_slider",
        "music_chart_large_slider",
    )

    override fun map(block: Block, responseApi: CatalogSectionResponseApi): PlaylistListCatalogBlock? {
        return if (block.type == "music_playlists" && largeSliderTypes.contains(block.source.id)) {
            val itemProvider = PlaylistItemsProvider(responseApi)
            val playlistItems = responseApi.catalog.resolveBlocks(block.items)
            val items = playlistItems.map { it.mapWith(itemProvider) }

            if (items.isEmpty()) {
                null
            } else {
                PlaylistListCatalogBlock(
                    id = block.id,
                    trackingId = block.id,
                    label = block.title.orEmpty(),
                    items = items
                )
            }
        } else {
            null
        }
    }

}
