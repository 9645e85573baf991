package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.vk.integration.model.VkTrackFullId

/**
 * Sealed: the when checks in VkTrackKt name only VkTrackRemote and VkTrackLocal, so a new subtype
 * must be handled there.
 */
sealed interface VkTrack : CommonMediaTrack {
    val id: String
    val ownerId: String
    val fullId: VkTrackFullId
        get() = VkTrackFullId(id, ownerId)

    override val uri: String

    override val storageId: String
        get() = path

    val path: String

    val title: String
    val duration: Int
    /**
     * Implementations supply isExplicit2; isExplicit only forwards to it.
     */
    override val isExplicit: Boolean
    get() = isExplicit2
    val isExplicit2: Boolean
    val url: String

    override val mediaId: String
        get() = prefixedId
    /**
     * key is the bare full id, while mediaId carries the vk_ prefix.
     */
    override val key: String
        get() = fullId.fullId
    override val mediaTitle: String
        get() = title
    override val mediaDuration: Int
        get() = duration

    val artistName: String
    override val artist: String
        get() = artistName
    val artists: List<ArtistInfo>
    interface ArtistInfo {
        val id: String
        val name: String
    }

    val album: AlbumInfo
    interface AlbumInfo {
        val id: String
        val ownerId: String
        val title: String
    }
}
