/*
 * Turns catalog block objects into UI list items by choosing a mapper from each block's runtime
 * type. mapBlocks applies mapBlock to every block in input order. Unrecognised types are logged
 * and dropped.
 */
package defpackage

import android.util.Log

object CatalogBlockToUiMapper {

    suspend fun mapBlocks(blocks: List<Identifiable3>): List<ListItem> = buildList {
        blocks.forEach {
            val block = mapBlock(it)

            // A null result, whether from an unsupported type or a delegate mapper, is skipped, so
            // the output can be shorter than the input.
            if (block != null)
                add(block)
        }
    }

    suspend fun mapBlock(block: Identifiable3): ListItem? {
        // Branches are checked top to bottom, so a block matching several types uses the first
        // matching mapper.
        val mappedBlock: ListItem? = when (block) {
            is ExtendedInterface -> BlockDispatcher.map(block)
            is MediaCard2 -> SnippetsBlockMapper.map(block)
            is PlaylistCategory -> PlaylistBlockMapper.map(block)
            is VibeBlockDto -> VibeBlockToUiMapper.map(block)
            is RecommendedPlaylistsBlock -> RecommendedPlaylistsBlockMapper.map(block)
            is BannerCollection -> BannerBlockToUiMapper.map(block)
            is PlaylistSection -> PlaylistSectionMapper.mapSection(block)
            else -> {
                Log.e(
                    CatalogBlockToUiMapper::class.simpleName,
                    "Unsupported catalog block detected: $block"
                )
                null
            }
        }

        return mappedBlock
    }

}
