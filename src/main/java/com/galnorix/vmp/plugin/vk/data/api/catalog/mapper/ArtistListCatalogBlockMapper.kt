/*
 * Turns a catalog HTML block with small artist items under a header into an
 * ArtistListCatalogBlock, or gives null when no artist item maps.
 */
package com.galnorix.vmp.plugin.vk.data.api.catalog.mapper

import com.galnorix.vmp.plugin.vk.data.mapper.artist.ArtistItemHtmlMapper
import com.galnorix.vmp.plugin.vk.data.model.catalog.ArtistListCatalogBlock
import org.jsoup.nodes.Element

object ArtistListCatalogBlockMapper: BaseCatalogPageBlockMapper<ArtistListCatalogBlock>() {
    /**
     * Both checks must pass, so a block with artist items but neither header layout class is left
     * to the other mappers.
     */
    override fun matches(element: Element): Boolean {
        return element
            .getElementsByClass("audio_block_small_item--artist")
            .isNotEmpty()
            && element.hasHeader()
    }

    override fun parseBlock(id: String, element: Element): ArtistListCatalogBlock? {
        // ifEmpty returns null from parseBlock itself, so an empty artist list yields no block.
        val items = ArtistItemHtmlMapper.mapItems(element).ifEmpty { return null }

        return ArtistListCatalogBlock(
            id = id,
            showAllHash = element.getNextBlockId(),
            title = element.getTitle() ?: "",
            artistList = items
        )
    }
}
