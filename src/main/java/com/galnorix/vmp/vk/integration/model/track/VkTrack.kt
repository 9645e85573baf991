/*
 * Defines the common shape of a VK track on top of CommonMediaTrack and maps VK fields onto the
 * player's generic ones. The id and owner id combine into a full id, and the artist name and cover
 * URL are derived from other fields rather than stored.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.vk.integration.model.VkTrackFullId

sealed interface VkTrack : CommonMediaTrack {
    override val id: String
    val ownerId: String
    /**
     * A new VkTrackFullId is built from id and ownerId on every read.
     */
    val fullId: VkTrackFullId
        get() = VkTrackFullId(id, ownerId)

    override val title: String
    val subTitle: String?
    val ownerName: String
    val artistList: List<ArtistInfo>?
    val albumInfo: AlbumInfo?
    override val duration: Int
    val cover: String?
    val accessKey: String

    override val artistName: String
        get() = ownerName
    /** VK's album info carries no title. */
    override val albumTitle: String
        get() = ""
    /**
     * A null cover becomes an empty string, so the player always gets a non-null URL.
     */
    override val coverUrl: String
        get() = cover.orEmpty()

    interface ArtistInfo {
        val id: String
        val name: String
    }

    interface AlbumInfo {
        val id: String
        val ownerId: String
        val accessHash: String
    }
}
