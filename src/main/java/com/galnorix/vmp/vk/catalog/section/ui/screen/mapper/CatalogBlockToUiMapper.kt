/*
 * Turns catalog blocks into list items by handing each block to the mapper for its concrete type,
 * keeping the input order. mapBlockList passes the blocks to mapBlock one at a time, and mapBlock
 * picks a mapper with a when on the block type. These functions suspend because some of the
 * mappers they call suspend, such as the recommended-playlists and following-updates ones.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.integration.model.item.catalog.VkBannerCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkFollowingUpdatesCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkGeneratedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkRecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkSnippetsCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkVibeCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.catalog.VkCommonCatalogBlockToUiMapper

object CatalogBlockToUiMapper {

    /**
     * Blocks are mapped one after another, and an empty input gives an empty list.
     */
    suspend fun mapBlockList(blockList: List<VkCatalogBlock>): List<BaseListItem> {
        return blockList.map { mapBlock(it) }
    }

    /**
     * This when has no else branch, so it compiles only while every VkCatalogBlock subtype has a
     * branch, and a new block type needs one here.
     */
    suspend fun mapBlock(block: VkCatalogBlock): BaseListItem = when (block) {
        is VkCommonCatalogBlock -> VkCommonCatalogBlockToUiMapper.mapBlock(block)
        is VkSnippetsCatalogBlock -> SnippetsBlockToUiMapper.map(block)
        is VkGeneratedPlaylistsCatalogBlock -> GeneratedPlaylistsBlockToUiMapper.mapBlock(block)
        is VkVibeCatalogBlock -> VibeBlockToUiMapper.map(block)
        is VkRecommendedPlaylistsCatalogBlock -> RecommendedPlaylistsBlockToUiMapper.mapBlock(block)
        is VkBannerCatalogBlock -> BannerBlockToUiMapper.mapBlock(block)
        is VkFollowingUpdatesCatalogBlock -> FollowingUpdatesBlockToUiMapper.mapBlock(block)
    }

}
