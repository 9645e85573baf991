/*
 * Suspending operations that add one or several tracks to a playlist, by id.
 */
package defpackage

interface PlaylistTracksRepository {
    suspend fun addTrack(playlistId: String, track: FullPlaylistId)
    suspend fun addTracks(playlistId: String, trackList: List<FullPlaylistId>)
}
