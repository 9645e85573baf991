/*
 * Declares player controls: flows for the queue, current track and progress, plus playback
 * commands.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

internal interface PlayerControls2 {
    fun queue(): Flow<List<Track>>
    fun currentTrack(): Flow<CurrentTrack<Track>>
    fun trackProgress(): Flow<TrackProgress>

    suspend fun play()
    suspend fun pause()
    suspend fun skip()
    fun playTrack(trackToPlay: Track)
}
