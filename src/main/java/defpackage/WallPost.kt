/*
 * Describes a wall post decoded with kotlinx.serialization. Renamed keys map snake_case fields,
 * and defaults cover absent pin, ads, likes, views, attachment and repost data. copyHistory nests
 * further posts of the same type. Attachments go through AttachmentListSerializer into the sealed
 * Audio, Playlist or Image cases.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.wall.WallPostApi")
public class WallPost(
    public val id: String,
    @SerialName("owner_id")
    public val ownerId: String,
    @SerialName("is_pinned")
    public val isPinned: Boolean = false,
    public val date: Long,
    public val text: String,
    @Serializable(with = AttachmentListSerializer::class)
    public val attachments: List<Attachment> = emptyList(),
    @SerialName("marked_as_ads")
    public val markedAsAds: Boolean = false,
    public val likes: Likes? = null,
    public val views: Views = Views(count = 0),
    @SerialName("copy_history")
    public val copyHistory: List<WallPost> = emptyList()
) {

    /**
     * Absent likes leave the post's likes null, but once present both count and can_like must be
     * given.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.wall.WallPostApi.Likes")
    public class Likes(
        public val count: Int,
        @SerialName("can_like")
        public val canLike: Boolean
    )

    /**
     * Views defaults to a count of 0 when the key is absent, so views is never null.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.wall.WallPostApi.Views")
    public class Views(
        public val count: Int
    )

    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.wall.WallPostApi.Attachment")
    public sealed interface Attachment {

        public class Audio(
            public val track: AudioApi
        ) : Attachment

        public class Playlist(
            public val playlist: PlaylistApi2
        ) : Attachment

        public class Image(
            public val image: String,
            public val width: Int,
            public val height: Int
        ) : Attachment
    }
}
