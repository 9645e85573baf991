/*
 * Builds the domain PlaylistInfo from a PlaylistInfoApi and the owner data that comes alongside
 * it. mapPlaylistInfo is the entry point: it resolves the original reference and the owner, copies
 * the plain fields, and classifies the playlist through mapType, which uses mapAlbumType. The
 * object holds no state, so each public helper can also be called on its own.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.mapper

import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo.Type
import com.galnorix.vmp.plugin.vk.data.mapper.owner.ContentOwnerMapper
import com.galnorix.vmp.plugin.vk.data.model.api.common.CommonOwnerDataResponseApi
import com.galnorix.vmp.plugin.vk.data.model.api.playlist.PlaylistInfoApi
import com.galnorix.vmp.plugin.vk.data.model.content.ContentOwner

object PlaylistInfoMapper {
    fun mapType(playlistResponse: PlaylistInfoApi): Type {
        val albumApi = playlistResponse.album

        return when {
            // Order matters here: a playlist of type "generated" becomes Generated even when it
            // also carries album data.
            playlistResponse.type == "generated" -> {
                Type.Generated(playlistResponse.subtitle)
            }

            albumApi != null -> {
                // A missing year becomes 0, and only the first genre's name is kept; it is null
                // when the genre list is empty.
                Type.Album(
                    type = mapAlbumType(albumApi.type),
                    year = playlistResponse.year ?: 0,
                    genre = playlistResponse.genres.firstOrNull()?.name,
                    mainArtists = playlistResponse.mainArtists,
                    featuredArtists = playlistResponse.featuredArtists
                )
            }

            else -> {
                // Anything that is neither generated nor carrying album data is an ordinary
                // playlist.
                Type.Playlist
            }
        }
    }

    fun mapAlbumType(type: String): Type.Album.AlbumType {
        // Matching is exact and case-sensitive, so any other value, such as "Single", falls back
        // to ALBUM.
        return when (type) {
            "collection" -> Type.Album.AlbumType.COLLECTION
            "single" -> Type.Album.AlbumType.SINGLE
            "ep" -> Type.Album.AlbumType.EP
            else -> Type.Album.AlbumType.ALBUM
        }
    }

    fun mapPlaylistInfo(
        playlistApi: PlaylistInfoApi,
        commonOwnerResponseApi: CommonOwnerDataResponseApi,
        durationSeconds: Int,
        trackIds: List<com.galnorix.vmp.plugin.vk.data.model.content.AudioId>?
    ): PlaylistInfo {
        // Both helpers prefer the source playlist's data when original is present and fall back to
        // this playlist's own fields otherwise.
        val original = mapOriginal(playlistApi)
        val owner = mapOwner(playlistApi, commonOwnerResponseApi)

        return PlaylistInfo(
            id = playlistApi.id,
            ownerId = playlistApi.ownerId,
            original = original,
            originalOwner = owner,
            title = playlistApi.title,
            description = playlistApi.description,
            explicit = playlistApi.isExplicit,
            trackCount = playlistApi.trackCount,
            listenCount = playlistApi.listenCount,
            followers = playlistApi.followers,
            durationSeconds = durationSeconds,
            photo = playlistApi.photo,
            accessKey = playlistApi.accessKey,
            trackIds = trackIds,
            isFollowing = playlistApi.isFollowing,
            type = mapType(playlistApi),
            canEdit = playlistApi.permissions.canEdit,
            updateTime = playlistApi.updateTime
        )
    }

    fun mapOriginal(playlistResponse: PlaylistInfoApi): PlaylistInfo.Original {
        // A copied playlist points to its source. Otherwise the playlist is its own original, so
        // original is never null for callers.
        return if (playlistResponse.original != null) {
            PlaylistInfo.Original(
                playlistId = playlistResponse.original.playlistId,
                ownerId = playlistResponse.original.ownerId,
                accessKey = playlistResponse.original.accessKey
            )
        } else {
            PlaylistInfo.Original(
                playlistId = playlistResponse.id,
                ownerId = playlistResponse.ownerId,
                accessKey = playlistResponse.accessKey
            )
        }
    }

    fun mapOwner(
        playlistApi: PlaylistInfoApi,
        commonOwnerResponseApi: CommonOwnerDataResponseApi
    ): ContentOwner? {
        // For a copy, the source owner wins: if original.ownerId is set, playlistApi.ownerId is
        // ignored.
        val ownerId = playlistApi.original?.ownerId ?: playlistApi.ownerId

        // The owner is looked up in the shared response data, with the main artists passed along.
        // The result can be null, as the return type allows.
        return ContentOwnerMapper.resolveOwner(
            ownerId = ownerId,
            response = commonOwnerResponseApi,
            mainArtistList = playlistApi.mainArtists
        )
    }
}
