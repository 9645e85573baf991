/*
 * Converts the plugin's Track model into VkTrackRemote, copying plain fields and renaming a few of
 * them (coverUrl to cover, explicit to isExplicit, locked to isLocked, focusInAlbum to
 * isFocusInAlbum). Nested parts (artists, album, chart position and audio source) go through
 * private helpers that keep null as null and translate sealed and enum cases one-to-one.
 * SnippetBlockMapper and WallPostMapper both reuse mapTrack for their tracks.
 */
package com.galnorix.vmp.vk.integration.data.mapper.track

import com.galnorix.vmp.plugin.vk.data.model.content.ArtistInfo
import com.galnorix.vmp.plugin.vk.data.model.content.Track
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote

internal object TrackMapper {

    /**
     * A null artist list stays null, and an empty one maps to an empty list. canRestore is always
     * false for tracks built here, whatever the input holds.
     */
    fun mapTrack(track: Track): VkTrackRemote {
        return VkTrackRemote(
            id = track.id,
            ownerId = track.ownerId,
            title = track.title,
            subTitle = track.subTitle,
            ownerName = track.ownerName,
            artistList = track.artistList?.map { mapArtistInfo(it) },
            albumInfo = mapAlbumInfo(track.albumInfo),
            duration = track.duration,
            cover = track.coverUrl,
            isExplicit = track.explicit,
            accessKey = track.accessKey,
            listeningHash = track.listeningHash,
            trackCode = track.trackCode,
            isFocusInAlbum = track.focusInAlbum,
            source = mapSource(track.source),
            isLocked = track.locked,
            chartInfo = mapChartInfo(track.chartInfo),
            canRestore = false
        )
    }

    /**
     * A Resolved source keeps its url and extraction time. An Unresolved source keeps its url and
     * urlHash, which VkTrackRemoteToLocalMapper later reads.
     */
    private fun mapSource(source: Track.Source): VkTrackRemote.Source {
        return when (source) {
            is Track.Source.Resolved -> VkTrackRemote.Source.Resolved(
                url = source.url,
                extractTime = source.extractTime
            )

            is Track.Source.Unresolved -> VkTrackRemote.Source.Unresolved(
                url = source.url,
                urlHash = source.urlHash
            )
        }
    }

    /**
     * The position is copied as is. A missing chart entry yields null rather than a default state.
     */
    private fun mapChartInfo(chartInfo: Track.ChartInfo?): VkTrackRemote.ChartInfo? {
        return chartInfo?.let { info ->
            VkTrackRemote.ChartInfo(
                position = info.position,
                state = mapChartState(info.state)
            )
        }
    }

    private fun mapChartState(state: Track.ChartInfo.State): VkTrackRemote.ChartInfo.State {
        return when (state) {
            Track.ChartInfo.State.TOP -> VkTrackRemote.ChartInfo.State.TOP
            Track.ChartInfo.State.UP -> VkTrackRemote.ChartInfo.State.UP
            Track.ChartInfo.State.DOWN -> VkTrackRemote.ChartInfo.State.DOWN
            Track.ChartInfo.State.NO_CHANGES -> VkTrackRemote.ChartInfo.State.NO_CHANGES
        }
    }

    /**
     * Null album info stays null, so a track without an album carries no placeholder object.
     */
    private fun mapAlbumInfo(albumInfo: Track.AlbumInfo?): VkTrackRemote.AlbumInfo? {
        return albumInfo?.let { info ->
            VkTrackRemote.AlbumInfo(
                id = info.id,
                ownerId = info.ownerId,
                accessHash = info.accessHash
            )
        }
    }

    private fun mapArtistInfo(artistInfo: ArtistInfo): VkTrackRemote.ArtistInfo {
        return VkTrackRemote.ArtistInfo(
            id = artistInfo.id,
            name = artistInfo.name
        )
    }
}
