/*
 * Contract for reporting a playback duration for a playlist identified by its full id.
 */
package defpackage

interface PlaybackReporter2 {
    suspend fun reportPlayback(fullId: FullPlaylistId, playbackDuration: Int)
}
