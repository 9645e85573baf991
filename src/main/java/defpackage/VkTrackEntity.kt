/*
 * Defines a serializable track record with nested artist and album types. Each type carries an
 * explicit @SerialName, so its serialized name stays fixed even if the Kotlin class is renamed or
 * moved.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, and the nullable ones mark optional track data.
 */
@Serializable
@SerialName("com.galnorix.vmp.feature.vk.database.entity.track.VkTrackEntity")
class VkTrackEntity(
    val id: String,
    val ownerId: String,
    val title: String,
    val subTitle: String?,
    val ownerName: String,
    val artistList: List<ArtistInfo>?,
    val albumInfo: AlbumInfo?,
    val duration: Int,
    val coverUrl: String?,
    val explicit: Boolean,
    val urlHash: String?,
    val locked: Boolean,
    val focusInAlbum: Boolean,
    val accessKey: String,
    val recomHash: String?,
    val trackCode: String?
) {

    /**
     * A track can list several of these through artistList, which may be null.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.feature.vk.database.entity.track.VkTrackEntity.ArtistInfo")
    class ArtistInfo(val id: String, val name: String)

    /**
     * Holds an album reference by id, owner id and access hash. VkTrackEntity.albumInfo points to
     * it and may be null.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.feature.vk.database.entity.track.VkTrackEntity.AlbumInfo")
    class AlbumInfo(
        val id: String,
        val ownerId: String,
        val accessHash: String
    )

}
