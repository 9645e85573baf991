/*
 * Serializable track record with nested album and artist records, so the whole tree encodes and
 * decodes through kotlinx.serialization.
 */
package com.galnorix.vmp.feature.vk.database.entity.track

import kotlinx.serialization.Serializable

/**
 * No property has a default, so every non-null field, such as accessKey, must appear when
 * decoding; nullable ones still need a value or null.
 */
@Serializable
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

    @Serializable
    class AlbumInfo(
        val id: String,
        val ownerId: String,
        val accessHash: String,
    )

    @Serializable
    class ArtistInfo(
        val id: String,
        val name: String
    )
}
