/*
 * Describes one audio track as it appears in JSON, decoded with kotlinx.serialization into
 * AudioApi with its nested album and thumbnail types. Keys come from @SerialName, or from the
 * property name where there is none.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.audio

import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input. Missing id, owner_id, title, artist,
 * access_key, url or is_focus_track makes decoding fail. The "artist" string lands in ownerName.
 */
@Serializable
class AudioApi(

    @SerialName("id")
    val id: String,

    @SerialName("owner_id")
    val ownerId: String,

    val title: String,

    val subtitle: String? = null,

    @SerialName("artist")
    val ownerName: String,

    @SerialName("main_artists")
    val mainArtists: List<ArtistInfoApi> = emptyList(),

    @SerialName("featured_artists")
    val featuredArtists: List<ArtistInfoApi> = emptyList(),

    @SerialName("album")
    val albumInfo: AlbumInfo? = null,

    @SerialName("is_explicit")
    val isExplicit: Boolean = false,

    @SerialName("access_key")
    val accessKey: String,

    val duration: Int = 0,

    @SerialName("stream_duration")
    val streamDuration: Int = 0,

    val url: String,

    @SerialName("track_code")
    val trackCode: String = "",

    @SerialName("is_focus_track")
    val isFocus: Boolean,

    @SerialName("content_restricted")
    val contentRestricted: Int? = null,
) {

    /**
     * Decoded from the track's "album" object. Its id, owner_id, access_key and title are all
     * required.
     */
    @Serializable
    class AlbumInfo(

        @SerialName("id")
        val id: String,

        @SerialName("owner_id")
        val ownerId: String,

        @SerialName("access_key")
        val accessKey: String,

        val title: String,

        @SerialName("thumb")
        val image: Image? = null,
    ) {

        /**
         * Only "photo_300" is read, and it may be null or absent.
         */
        @Serializable
        class Image(

            @SerialName("photo_300")
            val url: String? = null,
        )
    }
}
