package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.mapper.artist.ArtistInfoApiMapper
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import com.galnorix.vmp.plugin.vk.data.model.content.Track

/**
 * [Track] converter from [AudioApi].
 */
internal object TrackApiMapper {

    fun map(track: AudioApi): Track {
        // Main artists come before featured ones, and entries the artist mapper returns null for
        // are dropped.
        val artists = (track.mainArtists + track.featuredArtists).mapNotNull(ArtistInfoApiMapper::map)
        val albumInfo = track.albumInfo?.map()

        // streamDuration wins unless it is 0 while duration is not. For example, duration 180 with
        // streamDuration 0 gives 180. An empty artist list is stored as null.
        return Track(
            id = track.trackId,
            ownerId = track.ownerId,
            title = track.title,
            subtitle = track.subtitle,
            artistName = track.artistName,
            artists = artists.ifEmpty { null },
            album = albumInfo,
            duration = if (track.duration != 0 && track.streamDuration == 0)
                track.duration else track.streamDuration,
            artworkUri = track.albumInfo?.thumb?.photo300,
            explicit = track.isExplicit,
            accessHash = track.accessKey,
            listeningHash = null,
            trackCode = track.trackCode,
            unavailable = track.contentRestricted != null,
            focusTrack = track.isFocusTrack,
            chartInfo = null,
            source = Track.Source.Resolved(
                uri = track.url,
                savedAt = System.currentTimeMillis(),
            )
        )
    }

    fun AudioApi.AlbumInfo.map(): Track.AlbumInfo =
        Track.AlbumInfo(albumId, ownerId, accessKey)
}
