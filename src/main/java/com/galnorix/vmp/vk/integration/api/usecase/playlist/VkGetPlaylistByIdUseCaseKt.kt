/*
 * Converts a PlaylistInfo into a VkPlaylistInfo. mapPlaylistInfo copies plain fields directly and
 * passes nested parts to helpers: mapOriginal for the source reference, and mapType for the
 * playlist kind, which calls mapAlbumType for albums. Nullable parts such as the original owner,
 * cover and track ids stay null instead of being mapped.
 */
package com.galnorix.vmp.vk.integration.api.usecase.playlist

import com.galnorix.vmp.plugin.vk.data.api.playlist.model.PlaylistInfo
import com.galnorix.vmp.vk.integration.data.mapper.artist.map
import com.galnorix.vmp.vk.integration.data.mapper.owner.mapContentOwner
import com.galnorix.vmp.vk.integration.data.mapper.photo.mapPhoto
import com.galnorix.vmp.vk.integration.data.mapper.track.mapAudioId
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo

/**
 * Two fields are renamed here: explicit becomes isExplicit and photo becomes cover. The track ids
 * keep their order because map preserves list order.
 */
internal fun PlaylistInfo.mapPlaylistInfo(): VkPlaylistInfo {
    return VkPlaylistInfo(
        id = id,
        ownerId = ownerId,
        original = original.mapOriginal(),
        originalOwner = originalOwner?.mapContentOwner(),
        title = title,
        description = description,
        isExplicit = explicit,
        trackCount = trackCount,
        followers = followers,
        listenCount = listenCount,
        durationSeconds = durationSeconds,
        cover = photo?.mapPhoto(),
        accessKey = accessKey,
        isFollowing = isFollowing,
        trackIds = trackIds?.map { it.mapAudioId() },
        type = type.mapType(),
        canEdit = canEdit,
        updateTime = updateTime
    )
}

/**
 * The when has no else branch, so it compiles only while it covers every subtype. Playlist carries
 * no data and maps to a singleton.
 */
private fun PlaylistInfo.Type.mapType(): VkPlaylistInfo.Type {
    return when (this) {
        is PlaylistInfo.Type.Playlist -> VkPlaylistInfo.Type.Playlist
        is PlaylistInfo.Type.Album -> VkPlaylistInfo.Type.Album(
            type = type.mapAlbumType(),
            year = year,
            genre = genre,
            mainArtists = mainArtists.map { it.map() },
            featuredArtists = featuredArtists.map { it.map() }
        )

        is PlaylistInfo.Type.Generated -> VkPlaylistInfo.Type.Generated(subtitle)
    }
}

/**
 * This is a one-to-one enum translation. Because there is no else branch, a new source constant
 * fails compilation here until it gets a branch.
 */
private fun PlaylistInfo.Type.Album.AlbumType.mapAlbumType(): VkPlaylistInfo.Type.Album.Kind {
    return when (this) {
        PlaylistInfo.Type.Album.AlbumType.ALBUM -> VkPlaylistInfo.Type.Album.Kind.ALBUM
        PlaylistInfo.Type.Album.AlbumType.COLLECTION -> VkPlaylistInfo.Type.Album.Kind.COLLECTION
        PlaylistInfo.Type.Album.AlbumType.EP -> VkPlaylistInfo.Type.Album.Kind.EP
        PlaylistInfo.Type.Album.AlbumType.SINGLE -> VkPlaylistInfo.Type.Album.Kind.SINGLE
    }
}

private fun PlaylistInfo.Original.mapOriginal(): VkPlaylistInfo.Original {
    return VkPlaylistInfo.Original(
        playlistId = playlistId,
        ownerId = ownerId,
        accessKey = accessKey
    )
}
