/*
 * Defines the entries a profile music page can show: a playlist block, a track list, or a header
 * with title, subtitle, optional image, follow state and an action hash.
 */
package com.galnorix.vmp.vk.integration.model.item.profile.music

import com.galnorix.vmp.vk.integration.model.VkTrackList
import com.galnorix.vmp.vk.integration.model.item.catalog.VkPlaylistListCatalogBlock

sealed interface VkProfileMusicItem {
    class PlaylistBlock(val playlistBlock: VkPlaylistListCatalogBlock) : VkProfileMusicItem

    class TrackList(val trackList: VkTrackList) : VkProfileMusicItem

    data class Header(
        val title: String,
        val subTitle: String,
        val image: String?,
        val isFollowing: Boolean,
        val actionHash: String,
    ) : VkProfileMusicItem
}
