/*
 * Turns a catalog block into a TrackListBlock2 only when it is a music_audios block of kind list.
 * A block that yields no tracks maps to null.
 */
package defpackage

object TrackRowListCatalogBlockMapper : CatalogBlockMapper<TrackListBlock2> {

    override fun map(block: CatalogSectionResponseApi.Block.Data, responseApi: CatalogSectionResponseApi): TrackListBlock2? {
        if (block.type == "music_audios" && block.data.kind == "list") {
            // Filter responseApi.items where id is in block.ids
            val items = responseApi.items.filter { it.id in block.ids }

            val tracks = items.map { item ->
                TrackApiMapper.map(item)
            }

            if (tracks.isEmpty())
                return null

            return TrackListBlock2(
                id = block.id,
                header = header(block),
                tracks = tracks
            )
        }

        return null
    }

    fun header(block: CatalogSectionResponseApi.Block.Data): TrackListBlock2.Header? {
        return block.items.firstOrNull()?.let {
            // A header exists only when the first item carries the shuffle-play action; a null id
            // there makes the whole header null through the labelled return.
            if (it.data?.action == "play_shuffled_audios_from_block") {
                TrackListBlock2.Header(
                    title = it.id ?: return@let null
                )
            } else null
        }
    }
}
