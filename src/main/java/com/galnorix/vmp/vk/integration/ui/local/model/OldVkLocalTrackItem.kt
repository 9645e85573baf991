/*
 * Describes one locally stored track as a serializable record whose nested artist and album types
 * are decoded through custom serializers named on the outer fields.
 */
package com.galnorix.vmp.vk.integration.ui.local.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults must be present when decoding, while sub_title, add_hash, playlist_info
 * and artist_list may be absent, leaving null or an empty access key.
 */
@Serializable
internal data class OldVkLocalTrackItem(
    @SerialName("id") val id: String,
    @SerialName("owner_id") val ownerId: String,
    @SerialName("title") val title: String,
    @SerialName("sub_title") val subTitle: String? = null,
    @SerialName("owner_name") val ownerName: String,
    @SerialName("duration") val duration: Int,
    @SerialName("cover_url") val cover: String,
    @SerialName("is_explicit") val explicit: Boolean,
    @SerialName("url_hash") val urlHash: String,
    @SerialName("add_hash") val accessKey: String = "",
    @Serializable(with = AlbumInfoSerializer::class)
    @SerialName("playlist_info")
    val albumInfo: AlbumInfo? = null,
    @Serializable(with = ArtistListSerializer::class)
    @SerialName("artist_list")
    val artistList: List<ArtistInfo>? = null
) {
    /**
     * One artist entry, read from artist_list through ArtistListSerializer.
     */
    @Serializable
    internal data class ArtistInfo(
        @SerialName("id") val id: String,
        @SerialName("name") val name: String
    )

    /**
     * Album data read from playlist_info, where the ownerId key fills ownerName.
     */
    @Serializable
    internal data class AlbumInfo(
        @SerialName("id") val id: String,
        @SerialName("ownerId") val ownerName: String,
        @SerialName("accessHash") val accessHash: String
    )
}
