package com.galnorix.vmp.plugin.vk.data.model.api.playlist

import com.galnorix.vmp.common.serialization.utils.SafeListSerializer
import com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.photo.Photo
import com.galnorix.vmp.plugin.vk.data.serializable.PhotoObjectSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without a default (id, owner_id, title, plays, followers, count, is_following, type,
 * permissions, update_time) are required, and decoding fails when any of them is absent. The other
 * keys may be left out and take their defaults: the artist lists become empty, the flags become
 * false and the rest become null.
 */
@Serializable
class PlaylistInfoApi(
    /**
     * ID плейлиста
     */
    @SerialName("id")
    val id: String,
    /**
     * ID владельца
     */
    @SerialName("owner_id")
    val ownerId: String,
    /**
     * Название плейлиста
     */
    @SerialName("title")
    val title: String,
    /**
     * Описание плейлиста
     */
    @SerialName("description")
    val description: String? = null,
    /**
     * Количество прослушиваний
     */
    @SerialName("plays")
    val listenCount: Int,
    /**
     * Количество подписчиков
     */
    @SerialName("followers")
    val followers: Int,
    /**
     * Количество треков в плейлисте
     */
    @SerialName("count")
    val trackCount: Int,
    /**
     * Плейлист содержит треки с пометкой 18+.
     */
    @SerialName("is_explicit")
    val isExplicit: Boolean = false,
    /**
     * Ключ доступа к плейлисту
     */
    @SerialName("access_key")
    val accessKey: String? = null,
    /**
     * Находится ли плейлист в подписках текущего пользователя
     */
    @SerialName("is_following")
    val isFollowing: Boolean,
    /**
     * Год плейлиста
     */
    @SerialName("year")
    val year: Int? = null,
    /**
     * Обложка плейлиста
     */
    @Serializable(PhotoObjectSerializer::class)
    @SerialName("photo")
    val photo: Photo? = null,
    /**
     * Массив, содержащий информацию об основных
     * исполнителях, сформированный на основе всех треков.
     */
    @SerialName("main_artists")
    val mainArtists: List<ArtistInfoApi> = listOf(),
    /**
     * Массив, содержащий информацию об исполнителях,
     * которые были определены как featured-исполнители.
     * Формат аналогичен формату объекта main_artists.
     */
    @SerialName("featured_artists")
    val featuredArtists: List<ArtistInfoApi> = listOf(),
    /**
     * Тип плейлиста.
     */
    @SerialName("type")
    val type: String,
    /**
     * Объект, содержащий информацию об оригинальном
     * плейлисте, из которого был создан текущий
     */
    @SerialName("original")
    val original: Original? = null,
    /**
     * Информация об альбоме
     */
    @SerialName("album")
    val album: AlbumInfo? = null,
    /**
     * Указывает на разрешения текущего пользователя.
     */
    @SerialName("permissions")
    val permissions: Permissions,
    /**
     * Список жанров, присвоенных плейлисту.
     */
    @Serializable(SafeListSerializer::class)
    @SerialName("genres")
    val genres: List<Genre> = emptyList(),
    /**
     * Дополнительная информация о плейлисте.
     */
    @SerialName("subtitle")
    val subtitle: String? = null,

    @SerialName("update_time")
    val updateTime: Long,
) {
    @Serializable
    class Genre(
        @SerialName("name")
        val name: String,
    )
    /**
     * The type key is required whenever an album object is present.
     */
    @Serializable
    class AlbumInfo(
        /**
         * Тип альбома
         */
        @SerialName("type")
        val type: String,
    )
    /**
     * When the original object is present, playlist_id and owner_id must be in it, and access_key
     * may be left out.
     */
    @Serializable
    class Original(
        /**
         * ID оригинального плейлиста
         */
        @SerialName("playlist_id")
        val playlistId: String,
        /**
         * ID владельца оригинального плейлиста
         */
        @SerialName("owner_id")
        val ownerId: String,
        /**
         * Ключ доступа к оригинальному плейлисту
         */
        @SerialName("access_key")
        val accessKey: String? = null,
    )
    /**
     * The permissions object itself is required, but its edit key has a default, so an empty
     * permissions object still decodes, with canEdit false.
     */
    @Serializable
    class Permissions(
        /**
         * Имеет ли текущий пользователь права на редактирование плейлиста (true или false).
         */
        @SerialName("edit")
        val canEdit: Boolean = false,
    )
}
