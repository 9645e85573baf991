/*
 * Models one wall post as decoded by kotlinx.serialization, with integer flags turned into
 * booleans and attachments read through a dedicated serializer. Reposted content nests as further
 * posts of the same type in the copy history, read through SafeListSerializer.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.wall

import com.galnorix.core.utils.serialization.CommonBooleanFromIntSerializer
import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, owner, date and text are required; every other field falls back to a default when
 * absent.
 */
@Serializable
class WallPostApi(
    val id: String,
    @SerialName("owner_id") val ownerId: String,
    @SerialName("is_pinned")
    @Serializable(with = CommonBooleanFromIntSerializer::class)
    val isPinned: Boolean = false,
    val date: Long,
    val text: String,
    @Serializable(with = WallPostAttachmentsSerializer::class) val attachments: List<Attachment> = emptyList(),
    @SerialName("marked_as_ads")
    @Serializable(with = CommonBooleanFromIntSerializer::class)
    val isAd: Boolean = false,
    val likes: Likes? = null,
    val views: Views = Views(0),
    @SerialName("copy_history")
    @Serializable(with = SafeListSerializer::class)
    val copyHistory: List<WallPostApi> = emptyList(),
) {

    /**
     * Attachments arrive only through WallPostAttachmentsSerializer, which fills this list for the
     * post.
     */
    @Serializable
    sealed interface Attachment {

        class Audio(val track: AudioApi) : Attachment

        class Image(val image: String, val width: Int, val height: Int) : Attachment

        class Playlist(val playlist: PlaylistInfoApi) : Attachment
    }

    /**
     * A post with no likes object keeps likes null.
     */
    @Serializable
    class Likes(
        val count: Int,
        @SerialName("can_like")
        @Serializable(with = CommonBooleanFromIntSerializer::class)
        val canLike: Boolean,
    )

    /**
     * Missing views decode as a count of zero, never null.
     */
    @Serializable
    class Views(val count: Int)
}
