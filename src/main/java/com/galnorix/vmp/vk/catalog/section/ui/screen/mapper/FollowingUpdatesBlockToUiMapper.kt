/*
 * Builds the list item for a following-updates block: the header's owner name, update time and
 * owner image, plus content that is either a track list or a playlist list. mapBlock maps the
 * header fields itself and passes the content to mapContent, which picks the track mapper or the
 * playlist mapper by content type.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemFollowingUpdatesBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkFollowingUpdatesCatalogBlock
import com.galnorix.vmp.vk.integration.ui.mapper.VkPlaylistItemToUiMapper
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper

object FollowingUpdatesBlockToUiMapper {

    suspend fun mapBlock(block: VkFollowingUpdatesCatalogBlock): ItemFollowingUpdatesBlockUi {
        // The update time is placed after a bullet and a space, so a time of "5 min" shows as "• 5
        // min".
        return ItemFollowingUpdatesBlockUi(
            id = block.id,
            ownerName = block.header.ownerName.stringToTextResource(),
            updateTime = TextResource.format("\u2022 %s", listOf(block.header.updateTime.stringToTextResource())),
            ownerImage = block.header.ownerImage,
            content = mapContent(block.content)
        )
    }

    suspend fun mapContent(content: VkFollowingUpdatesCatalogBlock.Content): ItemFollowingUpdatesBlockUi.Content {
        // Only two content kinds are handled, and a new kind needs its own branch here.
        return when (content) {
            is VkFollowingUpdatesCatalogBlock.Content.TrackList -> {
                ItemFollowingUpdatesBlockUi.Content.TrackList(VkTrackToUiMapper.mapTracks(content.list))
            }
            is VkFollowingUpdatesCatalogBlock.Content.PlaylistList -> {
                ItemFollowingUpdatesBlockUi.Content.PlaylistList(content.list.map { VkPlaylistItemToUiMapper.mapPlaylistItem(it) })
            }
        }
    }

}
