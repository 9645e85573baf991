/*
 * Catalog block for an update from a followed person or artist: a header naming the owner and the
 * update time, plus content that is either playlists or tracks.
 */
package com.galnorix.vmp.vk.integration.model.item.catalog

import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

import com.galnorix.vmp.vk.integration.model.item.VkPlaylistItem

class VkFollowingUpdatesCatalogBlock(
    override val id: String,
    val header: Header,
    val content: Content
) : VkCatalogBlock {

    enum class OwnerType {
        PERSON, ARTIST
    }

    class Header(
        val ownerId: String,
        val ownerName: String,
        val ownerImage: String?,
        val updateTime: String,
        val type: OwnerType
    )

    /**
     * itemCount is taken from the list size at construction, so three tracks give 3 without
     * callers checking which kind the content is.
     */
    sealed class Content(val itemCount: Int) {

        class PlaylistList(val list: List<VkPlaylistItem>) : Content(list.size)

        class TrackList(val list: List<VkTrackRemote>) : Content(list.size)
    }
}
