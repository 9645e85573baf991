/*
 * Builds a RadioTrack from a RadioTrackResponse by passing all seven fields positionally, so both
 * constructors' orders must match.
 */
package defpackage

object TrackMapper3 {
    fun map(trackApi: RadioTrackResponse): RadioTrack {
        return RadioTrack(
            trackApi.id,
            trackApi.title,
            trackApi.artists,
            trackApi.url,
            trackApi.duration,
            trackApi.image,
            trackApi.explicit
        )
    }
}
