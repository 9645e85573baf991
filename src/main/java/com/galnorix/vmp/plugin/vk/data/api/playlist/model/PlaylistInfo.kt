/*
 * Domain model for one playlist, filled in by PlaylistInfoMapper. Type separates ordinary,
 * generated and album playlists, and Original points at the playlist this one comes from.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.model

import com.galnorix.vmp.plugin.vk.data.model.content.ContentOwner
import com.galnorix.vmp.plugin.vk.data.model.photo.Photo

class PlaylistInfo(
    val id: String,
    val ownerId: String,
    val original: Original,
    val originalOwner: ContentOwner?,
    val title: String,
    val description: String?,
    val explicit: Boolean,
    val trackCount: Int,
    val listenCount: Int,
    val followers: Int,
    val durationSeconds: Int,
    val photo: Photo?,
    val accessKey: String?,
    val trackIds: List<com.galnorix.vmp.plugin.vk.data.model.content.AudioId>?,
    val isFollowing: Boolean,
    val type: Type,
    val canEdit: Boolean,
    val updateTime: Long
) {
    /**
     * Because Type is sealed, a when over it is exhaustive, so adding a case forces every such
     * when to handle it.
     */
    sealed interface Type {
        data object Playlist : Type
        class Generated(val subtitle: String?) : Type
        class Album(
            val type: AlbumType,
            val year: Int,
            val genre: String?,
            val mainArtists: List<com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi>,
            val featuredArtists: List<com.galnorix.vmp.plugin.vk.data.model.api.artist.ArtistInfoApi>
        ) : Type {
            enum class AlbumType { ALBUM, COLLECTION, EP, SINGLE }
        }
    }

    /**
     * PlaylistInfoMapper fills this with the playlist's own id, owner and access key when there is
     * no source playlist.
     */
    class Original(
        val playlistId: String,
        val ownerId: String,
        val accessKey: String?
    )
}
