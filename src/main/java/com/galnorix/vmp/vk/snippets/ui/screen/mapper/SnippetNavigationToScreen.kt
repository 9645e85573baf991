/*
 * Picks the screen to open for a snippet block from its navigation target: a playlist screen, or
 * similar tracks for a track or an artist, with the block title as the screen title. Returns null
 * for any other target, including none.
 */
package com.galnorix.vmp.vk.snippets.ui.screen.mapper

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection
import com.galnorix.vmp.vk.navigation.track.VkSimilarTracksDirection

internal object SnippetNavigationToScreen {

    fun toDirection(blockItem: VkSnippetBlockItem): Direction? {
        // Playlist screens get null as their third argument; only the two similar-tracks
        // directions use the block title.
        return when (val navigation = blockItem.navigation) {
            is VkSnippetBlockItem.Navigation.Playlist -> VkPlaylistScreenDirection(navigation.id, navigation.ownerId, null)
            is VkSnippetBlockItem.Navigation.SimilarForTrack -> VkSimilarTracksDirection.SimilarTracks(blockItem.title, navigation.id, navigation.ownerId)
            is VkSnippetBlockItem.Navigation.SimilarForArtist -> VkSimilarTracksDirection.ForArtist(blockItem.title, navigation.id)
            else -> null
        }
    }
}
