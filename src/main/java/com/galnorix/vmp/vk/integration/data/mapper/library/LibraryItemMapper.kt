/*
 * Converts library items from the plugin API model into VkLibraryItem values. mapItem branches on
 * the item kind: blocks go to mapBlock, the shuffle-all button keeps its shuffleAllHash, and
 * tracks are wrapped after conversion through TrackMapper.mapTrack. Neither when has an else
 * branch, so a new subtype of LibraryItem or LibraryItem.Block must be handled here before this
 * compiles.
 */
package com.galnorix.vmp.vk.integration.data.mapper.library

import com.galnorix.vmp.plugin.vk.data.api.library.model.LibraryItem
import com.galnorix.vmp.vk.integration.data.mapper.track.TrackMapper
import com.galnorix.vmp.vk.integration.model.item.library.VkLibraryItem

object LibraryItemMapper {

    /**
     * Each block kind becomes the Vk block of the same kind, carrying only its id.
     */
    fun mapBlock(block: LibraryItem.Block): VkLibraryItem.Block {
        return when (block) {
            is LibraryItem.Block.AlbumsAndPlaylists -> {
                VkLibraryItem.Block.AlbumsAndPlaylists(
                    id = block.id,
                )
            }
            is LibraryItem.Block.Artists -> {
                VkLibraryItem.Block.Artists(
                    id = block.id,
                )
            }
            is LibraryItem.Block.Recent -> {
                VkLibraryItem.Block.Recent(
                    id = block.id,
                )
            }
        }
    }

    fun mapItem(libraryItem: LibraryItem): VkLibraryItem {
        return when (libraryItem) {
            is LibraryItem.Block -> mapBlock(libraryItem)
            is LibraryItem.ShuffleAllButton -> {
                VkLibraryItem.ShuffleAllButton(
                    shuffleAllHash = libraryItem.shuffleAllHash
                )
            }
            is LibraryItem.Track -> {
                VkLibraryItem.Track(
                    track = TrackMapper.mapTrack(libraryItem.track),
                )
            }
        }
    }
}
