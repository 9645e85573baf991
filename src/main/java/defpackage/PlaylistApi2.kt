/*
 * Models a playlist record for kotlinx.serialization, mapping snake_case JSON keys to Kotlin
 * properties through @SerialName. Nested classes describe sub-objects: the followed and original
 * playlist references, the album type, the edit permission and genre names. Properties without
 * defaults, such as id, plays, count, type, permissions and update_time, must appear in the input,
 * or decoding throws a SerializationException. The rest fall back to null, false or an empty list.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi")
internal class PlaylistApi2 (
    @SerialName("id")
    val id: String,
    @SerialName("owner_id")
    val ownerId: String,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String? = null,
    @SerialName("plays")
    val listenCount: Int,
    @SerialName("followers")
    val followers: Int,
    @SerialName("count")
    val trackCount: Int,
    @SerialName("is_explicit")
    val isExplicit: Boolean = false,
    @SerialName("access_key")
    val accessKey: String? = null,
    @SerialName("followed")
    val followedInfo: FollowedInfoApi? = null,
    @SerialName("year")
    val year: Int? = null,
    @SerialName("photo")
    val cover: ImageSizes? = null,
    @SerialName("main_artists")
    val mainArtists: List<Artist2> = emptyList(),
    @SerialName("featured_artists")
    val featuredArtists: List<Artist2> = emptyList(),
    @SerialName("type")
    val type: String,
    @SerialName("original")
    val original: Original? = null,
    @SerialName("album")
    val albumInfo: AlbumInfo? = null,
    @SerialName("permissions")
    val permissions: Permissions,
    @SerialName("genres")
    val genres: List<Genre> = emptyList(),
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("update_time")
    val updateTime: Long
) {
    /**
     * When the followed object is present, both of its ids are required.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi.FollowedInfoApi")
    class FollowedInfoApi (
        @SerialName("playlist_id")
        val playlistId: String,
        @SerialName("owner_id")
        val ownerId: String
    )

    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi.AlbumInfo")
    class AlbumInfo (
        @SerialName("type")
        val type: String
    )

    /**
     * Refers to a source playlist by id and owner, and its access key may be absent.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi.Original")
    class Original(
        @SerialName("playlist_id")
        val playlistId: String,
        @SerialName("owner_id")
        val ownerId: String,
        @SerialName("access_key")
        val accessKey: String? = null
    )

    /**
     * A missing edit key decodes as false, so editing is off unless the input grants it.
     */
    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi.Permissions")
    class Permissions(
        @SerialName("edit")
        val canEdit: Boolean = false
    )

    @Serializable
    @SerialName("com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi.Genre")
    class Genre(
        @SerialName("name")
        val name: String
    )
}
