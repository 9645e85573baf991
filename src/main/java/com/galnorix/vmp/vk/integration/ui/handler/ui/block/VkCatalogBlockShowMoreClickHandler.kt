/*
 * Sends a show-all click on a paginated catalog block to the list screen that matches its kind:
 * tracks, playlists (recommended or ordinary) or artists. Each target handler is given the same
 * title, subtitle and section id.
 */
package com.galnorix.vmp.vk.integration.ui.handler.ui.block

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.integration.model.item.catalog.VkArtistListCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlockPaginated
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock

object VkCatalogBlockShowMoreClickHandler {

    fun showMore(block: VkCatalogBlockPaginated, subTitle: TextResource?) {
        // A block without showAllHash has no section to open, so nothing happens. Otherwise the
        // hash becomes the target screen's sectionId.
        val sectionId = block.showAllHash ?: return
        val title = TextResource.fromString(block.title)

        // The when is used as a statement, so a paginated block of any other type is ignored
        // without error.
        when (block) {
            is VkTrackListCatalogBlock -> {
                VkShowMoreTrackListClickHandler.open(
                    title = title,
                    subTitle = subTitle,
                    sectionId = sectionId
                )
            }

            is VkRecommendedPlaylistsCatalogBlock,
            is VkPlaylistListCatalogBlock -> {
                VkShowMorePlaylistListClickHandler.open(
                    title = title,
                    subTitle = subTitle,
                    sectionId = sectionId
                )
            }

            is VkArtistListCatalogBlock -> {
                VkArtistListShowMoreClickHandler.open(
                    title = title,
                    subTitle = subTitle,
                    sectionId = sectionId
                )
            }
        }
    }

}
