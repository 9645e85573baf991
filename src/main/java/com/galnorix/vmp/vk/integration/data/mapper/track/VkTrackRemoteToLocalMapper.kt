/*
 * Reduces a VkTrackRemote to the VkTrackLocal shape by copying its identity, text, artist, album,
 * duration, cover, explicit and access-key fields. Listening hash, track code, chart info, lock
 * state, focus flag, canRestore and most of the source are dropped. From the source, only an
 * Unresolved urlHash survives.
 */
package com.galnorix.vmp.vk.integration.data.mapper.track

import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

/**
 * Конвертер данных о треке из сетевой модели в модель БД.
 */
internal object VkTrackRemoteToLocalMapper {

    /**
     * A null artist list and null album info stay null. Any other value is copied field by field
     * into the local nested types.
     */
    fun mapTrack(track: VkTrackRemote): VkTrackLocal {
        return VkTrackLocal(
            id = track.id,
            ownerId = track.ownerId,
            title = track.title,
            subTitle = track.subTitle,
            ownerName = track.ownerName,
            artistList = track.artistList?.map { mapArtistInfo(it) },
            albumInfo = track.albumInfo?.let { mapAlbumInfo(it) },
            duration = track.duration,
            cover = track.cover,
            isExplicit = track.isExplicit,
            accessKey = track.accessKey,
            urlHash = unresolvedSourceUrl(track.source),
        )
    }

    private fun mapArtistInfo(artistInfo: VkTrackRemote.ArtistInfo): VkTrackLocal.ArtistInfo {
        return VkTrackLocal.ArtistInfo(
            id = artistInfo.id,
            name = artistInfo.name
        )
    }

    private fun mapAlbumInfo(albumInfo: VkTrackRemote.AlbumInfo): VkTrackLocal.AlbumInfo {
        return VkTrackLocal.AlbumInfo(
            id = albumInfo.id,
            ownerId = albumInfo.ownerId,
            accessHash = albumInfo.accessHash
        )
    }

    // Значение есть только у неразрешённого источника.
    private fun unresolvedSourceUrl(source: VkTrackRemote.Source): String? {
        // A track whose source is Resolved is stored with a null urlHash.
        return when (source) {
            is VkTrackRemote.Source.Resolved -> null
            is VkTrackRemote.Source.Unresolved -> source.urlHash
        }
    }
}
