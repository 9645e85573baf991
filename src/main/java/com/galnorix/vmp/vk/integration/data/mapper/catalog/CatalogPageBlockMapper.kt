/*
 * Dispatches any plugin catalog block to the mapper for its concrete type and returns the
 * integration-layer block. Blocks that can appear anywhere, such as track, playlist and artist
 * lists, go through mapCommon, and map sends the remaining block kinds to their own mappers.
 * ArtistPageMapper calls mapCommon directly, because artist page content holds only common blocks.
 */
package com.galnorix.vmp.vk.integration.data.mapper.catalog

import com.galnorix.vmp.plugin.vk.data.model.catalog.ArtistListCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.BannerCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.CatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.FollowingUpdatesCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.GeneratedPlaylistsCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.PlaylistListCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.RecommendedPlaylistsCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.SnippetsCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.TrackListCatalogBlock
import com.galnorix.vmp.plugin.vk.data.model.catalog.VibeCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCommonCatalogBlock

object CatalogPageBlockMapper {

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * CommonCatalogBlock subtype. A new common block type therefore needs its own branch here.
     */
    fun mapCommon(commonBlock: CommonCatalogBlock): VkCommonCatalogBlock = when(commonBlock) {
        is TrackListCatalogBlock -> TrackListCatalogBlockMapper.mapBlock(commonBlock)
        is PlaylistListCatalogBlock -> PlaylistListCatalogBlockMapper.map(commonBlock)
        is ArtistListCatalogBlock -> ArtistListCatalogBlockMapper.map(commonBlock)
    }

    /**
     * The CommonCatalogBlock branch comes first, so a block such as a TrackListCatalogBlock is
     * caught there and reaches TrackListCatalogBlockMapper.mapBlock by way of mapCommon. The when
     * is exhaustive without an else, so adding a CatalogBlock subtype requires a new branch.
     */
    fun map(block: CatalogBlock): VkCatalogBlock = when (block) {
        is CommonCatalogBlock -> mapCommon(block)
        is SnippetsCatalogBlock -> SnippetsCatalogBlockMapper.mapBlock(block)
        is GeneratedPlaylistsCatalogBlock -> GeneratedPlaylistsCatalogBlockMapper.map(block)
        is VibeCatalogBlock -> VibeCatalogBlockMapper.mapBlock(block)
        is RecommendedPlaylistsCatalogBlock -> RecommendedPlaylistsCatalogBlockMapper.mapBlock(block)
        is BannerCatalogBlock -> BannerCatalogBlockMapper.map(block)
        is FollowingUpdatesCatalogBlock -> FollowingUpdatesCatalogBlockMapper.map(block)
    }
}
