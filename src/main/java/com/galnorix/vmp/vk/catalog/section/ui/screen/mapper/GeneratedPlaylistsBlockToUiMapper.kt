/*
 * Builds the list item for a generated-playlists block, with the block title as text and each
 * playlist passed through GeneratedPlaylistMapper in its original order.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemGeneratedPlaylistsCatalogBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock

object GeneratedPlaylistsBlockToUiMapper {

    /**
     * No step here suspends, so this function can be called outside a coroutine.
     */
    fun mapBlock(block: VkGeneratedPlaylistsCatalogBlock): ItemGeneratedPlaylistsCatalogBlockUi {
        return ItemGeneratedPlaylistsCatalogBlockUi(
            id = block.id,
            title = TextResource.ofText(block.title),
            playlists = block.playlists.map { playlist -> GeneratedPlaylistMapper.mapPlaylist(playlist) }
        )
    }
}
