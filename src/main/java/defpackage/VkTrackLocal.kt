/*
 * Models a VK track as a serializable local media item, with nested artist and album records.
 * Equality, hashing and the local id all derive from playlistId(). The library flag is transient,
 * so it is not written out and reads back as false after decoding.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.galnorix.vmp.vk.integration.model.track.VkTrackLocal")
data class VkTrackLocal(
    override val id: String,
    override val ownerId: String,
    override val title: String,
    override val subTitle: String?,
    override val ownerName: String,
    override val artistList: List<VkTrackLocal.ArtistInfo>?,
    override val albumInfo: VkTrackLocal.AlbumInfo?,
    override val duration: Int,
    override val coverUrl: String?,
    override val explicit: Boolean,
    override val accessKey: String,
    val urlHash: String?,
    @Transient
    val isAddedToLibrary: Boolean = false
) : VkTrack, LocalMediaItem {

    @Serializable
    @SerialName("com.galnorix.vmp.vk.integration.model.track.VkTrackLocal.ArtistInfo")
    class ArtistInfo(
        override val id: String,
        override val name: String
    ) : VkTrack.Artist

    @Serializable
    @SerialName("com.galnorix.vmp.vk.integration.model.track.VkTrackLocal.AlbumInfo")
    class AlbumInfo(
        override val id: String,
        override val ownerId: String,
        override val accessHash: String
    ) : VkTrack.Album

    /**
     * Built once at construction from playlistId(); being transient, it is rebuilt on decode
     * rather than read.
     */
    @Transient
    override val localId: LocalMediaItemId = VkEntityId(playlistId())

    // The source is not stored for local tracks.
    override fun setSource(source: String) {}

    override val placeholder: Nothing?
        get() = null

    // Identity is based on the VK id only.
    override fun equals(other: Any?): Boolean {
        // Only another VkTrackLocal can match, so a different VkTrack implementation is never
        // equal.
        if (other !is VkTrackLocal) {
            return false
        }
        return playlistId() == other.playlistId()
    }

    /**
     * Matches equals, so tracks with the same playlistId land together in sets and maps.
     */
    override fun hashCode(): Int {
        return playlistId().hashCode()
    }
}
