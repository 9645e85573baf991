/*
 * Converts a plugin playlist item into the integration-layer playlist item, offering both a plain
 * function and an extension so callers can pick either style.
 */
package com.galnorix.vmp.vk.integration.data.mapper

import com.galnorix.vmp.plugin.vk.data.model.content.PlaylistItem
import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

internal object PlaylistItemMapper {
    /**
     * Delegates to map, so both call styles give the same result.
     */
    fun PlaylistItem.toVkPlaylistItem() = map(this)

    /**
     * Every field is copied under the same name, and no value is changed, defaulted or checked.
     */
    fun map(playlistItem: PlaylistItem) = VkPlaylistItem(
        id = playlistItem.id,
        ownerId = playlistItem.ownerId,
        rawId = playlistItem.rawId,
        title = playlistItem.title,
        subTitle = playlistItem.subTitle,
        ownerName = playlistItem.ownerName,
        year = playlistItem.year,
        cover = playlistItem.cover,
        trackCount = playlistItem.trackCount,
        explicit = playlistItem.explicit,
        isNew = playlistItem.isNew,
        accessHash = playlistItem.accessHash,
        isOwned = playlistItem.isOwned,
        isFollowed = playlistItem.isFollowed,
        isAlbum = playlistItem.isAlbum,
    )
}
