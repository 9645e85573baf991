/*
 * A serializable VK track that also acts as a local media item, so one object can be stored and
 * resolved to a saved file. Its local item id is built from fullId when the object is created and
 * is left out of serialization; uri and path read from that id.
 */
package com.galnorix.vmp.vk.integration.model.track

import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class VkTrackLocal(
    override val id: String,
    override val ownerId: String,
    override val title: String,
    override val subTitle: String?,
    override val ownerName: String,
    override val artistList: List<ArtistInfo>?,
    override val albumInfo: AlbumInfo?,
    override val duration: Int,
    override val cover: String?,
    override val isExplicit: Boolean,
    override val accessKey: String,
    val urlHash: String?,
    @Transient
    val isAddedToLibrary: Boolean = false,
) : VkTrack, LocalMediaItem {

    /**
     * This id is rebuilt on every construction, including deserialization, so it always follows
     * fullId.
     */
    @Transient
    override val itemId: LocalMediaItemId = VkTrackLocalItemId(fullId)

    /** The saved file is found through the item's local key and named after the item. */
    override val uri: String get() = itemId.key
    override val path: String get() = itemId.name

    @Serializable
    class ArtistInfo(
        override val id: String,
        override val name: String,
    ) : VkTrack.ArtistInfo

    @Serializable
    class AlbumInfo(
        override val id: String,
        override val ownerId: String,
        override val accessHash: String,
    ) : VkTrack.AlbumInfo

    // Tracks are identified by their full id only
    override fun equals(other: Any?): Boolean {
        if (other !is VkTrackLocal) return false
        return this.fullId == other.fullId
    }

    /**
     * This matches equals, so sets and maps treat tracks with the same fullId as one entry, even
     * when isAddedToLibrary or the title differ.
     */
    override fun hashCode(): Int {
        return this.fullId.hashCode()
    }
}
