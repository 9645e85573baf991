/*
 * Converts a Track into a RemoteTrack. Scalar fields are copied directly, while the nested album,
 * artists, chart and source values go through the helper mappers below. Each helper translates one
 * nested type into its RemoteTrack counterpart.
 */
package defpackage

import defpackage.Track.AlbumInfo
import defpackage.Track.ChartInfo
import defpackage.Track.ChartInfo.State
import defpackage.Track.Source

object TrackMapper {
    /**
     * The result is always marked non-local, and a null artists list stays null rather than
     * becoming empty.
     */
    fun map(track: Track) = track.run {
        RemoteTrack(
            title = title,
            version = version,
            fullTitle = fullTitle,
            url = url,
            coverUrl = coverUrl,
            artists = artists?.map(::mapArtist),
            album = mapAlbum(album),
            durationSec = durationSec,
            genre = genre,
            explicit = explicit,
            lyricsId = lyricsId,
            accessKey = accessKey,
            ownerId = ownerId,
            isLiked = isLiked,
            isHidden = isHidden,
            chart = mapChart(chart),
            source = mapSource(source),
            isLocal = false
        )
    }

    /**
     * A null album maps to null, so a missing album carries through the mapping unchanged.
     */
    fun mapAlbum(album: AlbumInfo?) = album?.run {
        RemoteTrack.Album(
            id = id,
            title = title,
            code = code
        )
    }

    fun mapArtist(artist: IdNamePair) = RemoteTrack.Artist(artist.id, artist.name)

    fun mapChart(chart: ChartInfo?) = chart?.run {
        RemoteTrack.Chart(position, mapChartState(state))
    }

    /**
     * This when has no else branch, so a new State constant will not compile until it is mapped
     * here.
     */
    fun mapChartState(chartState: State) = when (chartState) {
        State.TOP -> RemoteTrack.Chart.State.TOP
        State.UP -> RemoteTrack.Chart.State.UP
        State.DOWN -> RemoteTrack.Chart.State.DOWN
        State.NO_CHANGES -> RemoteTrack.Chart.State.NO_CHANGES
    }

    /**
     * Handles both Source subtypes: Named keeps its name and type, and Id keeps its id and name.
     */
    fun mapSource(source: Source) = when (source) {
        is Source.Named -> RemoteTrack.Source.Named(
            name = source.name,
            type = source.type
        )
        is Source.Id -> RemoteTrack.Source.Id(
            id = source.id,
            name = source.name
        )
    }
}
