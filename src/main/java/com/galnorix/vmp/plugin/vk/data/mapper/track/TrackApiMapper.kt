/*
 * Builds a content Track from an API audio object, resolving artists and album through their
 * mappers and marking the source as already resolved with the url the API gave.
 */
package com.galnorix.vmp.plugin.vk.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.mapper.artist.ArtistInfoApiMapper
import com.galnorix.vmp.plugin.vk.data.model.api.audio.AudioApi
import com.galnorix.vmp.plugin.vk.data.model.content.Track

/**
 * [Track] converter from [AudioApi].
 */
object TrackApiMapper {

    fun map(track: AudioApi): Track {
        // Main artists come before featured ones, and entries that the artist mapper returns null
        // for are dropped. An empty result becomes a null artist list.
        val artists = (track.mainArtists + track.featuredArtists).mapNotNull(ArtistInfoApiMapper::map)
        val albumInfo = track.albumInfo?.map()

        // duration uses track.duration only when it is nonzero and streamDuration is zero. So 200
        // and 0 give 200, while 200 and 180 give 180. listeningHash and chartInfo are always null
        // on this path.
        return Track(
            id = track.id,
            ownerId = track.ownerId,
            title = track.title,
            subTitle = track.subtitle,
            ownerName = track.ownerName,
            artistList = artists.ifEmpty { null },
            albumInfo = albumInfo,
            duration = if (track.duration != 0 && track.streamDuration == 0)
                track.duration else track.streamDuration,
            coverUrl = track.albumInfo?.image?.url,
            explicit = track.isExplicit,
            accessKey = track.accessKey,
            listeningHash = null,
            trackCode = track.trackCode,
            locked = track.contentRestricted != null,
            focusInAlbum = track.isFocus,
            chartInfo = null,
            source = Track.Source.Resolved(
                url = track.url,
                extractTime = System.currentTimeMillis(),
            )
        )
    }

    fun AudioApi.AlbumInfo.map(): Track.AlbumInfo =
        Track.AlbumInfo(id, ownerId, accessKey)
}
