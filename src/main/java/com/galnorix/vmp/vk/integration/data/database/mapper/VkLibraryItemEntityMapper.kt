/*
 * Converts library items both ways between stored entities and domain models, one subtype at a
 * time. Block variants carry only their id and the shuffle button carries only its hash. A track
 * hands its nested track to VkTrackEntityMapper, so its stored form follows that mapper's rules.
 */
package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryItemEntity
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem

internal object VkLibraryItemEntityMapper {
    /**
     * The when has no else branch, so every item subtype needs its own branch. A new subtype must
     * be added here and in toEntity, or the code stops compiling.
     */
    fun toModel(item: VkLibraryItemEntity) = when (item) {
        is VkLibraryItemEntity.Track -> VkLibraryItem.Track(track = VkTrackEntityMapper.toModel(item.track))
        is VkLibraryItemEntity.Block.Artists -> VkLibraryItem.Block.Artists(id = item.id)
        is VkLibraryItemEntity.Block.Recent -> VkLibraryItem.Block.Recent(id = item.id)
        is VkLibraryItemEntity.Block.AlbumsAndPlaylists -> VkLibraryItem.Block.AlbumsAndPlaylists(id = item.id)
        is VkLibraryItemEntity.ShuffleAllButton -> VkLibraryItem.ShuffleAllButton(shuffleAllHash = item.shuffleAllHash)
    }

    /**
     * This mirrors toModel. The track branch goes through VkTrackEntityMapper.toEntity, which
     * keeps only the urlHash of an unresolved source.
     */
    fun toEntity(item: VkLibraryItem) = when (item) {
        is VkLibraryItem.Track -> VkLibraryItemEntity.Track(track = VkTrackEntityMapper.toEntity(item.track))
        is VkLibraryItem.Block.Artists -> VkLibraryItemEntity.Block.Artists(id = item.id)
        is VkLibraryItem.Block.Recent -> VkLibraryItemEntity.Block.Recent(id = item.id)
        is VkLibraryItem.Block.AlbumsAndPlaylists -> VkLibraryItemEntity.Block.AlbumsAndPlaylists(id = item.id)
        is VkLibraryItem.ShuffleAllButton -> VkLibraryItemEntity.ShuffleAllButton(shuffleAllHash = item.shuffleAllHash)
    }
}
