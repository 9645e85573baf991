package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.common.player.data.model.CommonMediaTrack
import com.galnorix.vmp.vk.integration.model.VkTrackFullId

/**
 * Sealed: the when checks in VkTrackKt name only VkTrackRemote and VkTrackLocal, so a new subtype
 * must be handled there.
 */
sealed interface VkTrack : CommonMediaTrack {
    override val id: String
    val ownerId: String
    val fullId: VkTrackFullId
        get() = VkTrackFullId(id, ownerId)

    val subTitle: String?
    val ownerName: String
    val artistList: List<ArtistInfo>?
    val albumInfo: AlbumInfo?
    override val coverUrl: String?
    val explicit: Boolean
    val accessKey: String
    fun setSource(source: String)

    override val uri: String

    val storageId: String
        get() = path

    val path: String

    override val title: String
    override val duration: Int
    /**
     * Implementations supply explicit; isExplicit only forwards to it.
     */
    override val isExplicit: Boolean
    get() = explicit
    val url: String?
        get() = coverUrl

    val mediaId: String
        get() = prefixedId
    /**
     * key is the bare full id, while mediaId carries the vk_ prefix.
     */
    val key: String
        get() = fullId.fullId
    val mediaTitle: String
        get() = title
    val mediaDuration: Int
        get() = duration

    override val artistName: String
        get() = ownerName
    val artist: String
        get() = artistName
    // VK tracks carry no album title, only the album's ids
    override val albumTitle: String
        get() = ""
    val artists: List<ArtistInfo>?
        get() = artistList
    interface ArtistInfo {
        val id: String
        val name: String
    }

    val album: AlbumInfo?
        get() = albumInfo
    interface AlbumInfo {
        val id: String
        val ownerId: String
        val accessHash: String
    }
}
