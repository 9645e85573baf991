/*
 * Implements the player controls by reading and writing playback state in the repository and
 * publishing progress events on a channel. playTrack runs in the app scope: choosing the current
 * track toggles play and pause, while any other track is saved with PLAY and followed by a zero
 * progress event. pause, play and togglePlayPause copy the repository's current state with a new
 * action. They do nothing while no state has been saved. Errors from playTrack's block only get
 * their stack trace printed.
 */
package defpackage

import defpackage.PlayerState2.Action.PAUSE
import defpackage.PlayerState2.Action.PLAY
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class PlayerContentManagerImpl(
    private val scope: AppScope,
    private val playerRepository: PlayerRepository,
    private val currentTrackFlow: ValueSource<PlayerState2<MediaItem3>?>,
    private val progressChannel: EventChannel<TrackProgress>
) : PlayerControls2 {
    override fun playTrack(trackToPlay: MediaItem3) {
        scope.launchCatching {
            // Selecting the track that is already current toggles playback instead of restarting it
            if (trackToPlay == currentTrack) {
                togglePlayPause()
            } else {
                setTrackAndState(trackToPlay, PLAY)
                // Runs only after the new state is saved, and resets the progress to 0 of 0 as not
                // playing. Collectors then see a fresh bar for the new track.
                updateTrackProgress(trackProgress = 0, trackDuration = 0, isPlaying = false)
            }
        }.onError(::handleCommonError)
    }

    override fun getProgress(): Flow<TrackProgress> = progressChannel

    /**
     * Nulls are dropped, so collectors receive nothing until the repository holds a state.
     */
    override val playerState: Flow<PlayerState2<MediaItem3>> = playerRepository.stateFlow().filterNotNull()

    override suspend fun pause() {
        updateState(PAUSE)
    }

    override suspend fun play() {
        updateState(PLAY)
    }

    override suspend fun togglePlayPause() {
        // The toggle maps PLAY to PAUSE and every other action to PLAY.
        val currentAction = playerRepository.stateFlow().value?.action() ?: return
        updateState(if (currentAction == PLAY) PAUSE else PLAY)
    }

    override val playlist: Flow<List<MediaItem3>> =
        flowOf(listOf(MediaItem3("Dummy")))
    /**
     * Read from currentTrackFlow rather than from the repository. It is null when that source
     * holds no state.
     */
    private val currentTrack: MediaItem3?
        get() = currentTrackFlow.value?.track()

    private fun handleCommonError(error: Throwable) {
        error.printStackTrace()
    }

    private suspend fun updateState(newState: PlayerState2.Action) {
        // The track is kept and only the action is replaced, so with no saved state there is
        // nothing to copy.
        val currentState = playerRepository.stateFlow().value ?: return
        playerRepository.saveState(currentState.copy(newState))
    }

    private suspend fun setTrackAndState(newTrack: MediaItem3, newState: PlayerState2.Action) {
        // Builds a new state from scratch, so nothing from the previous state carries over.
        playerRepository.saveState(PlayerState2(newTrack, newState))
    }

    private fun updateTrackProgress(
        trackProgress: Int,
        trackDuration: Int,
        isPlaying: Boolean
    ) {
        // The emit runs in its own coroutine, so this function returns without waiting for
        // delivery.
        scope.launch {
            progressChannel.emit(
                TrackProgress(
                    ProgressState(
                        trackProgress,
                        trackDuration
                    ),
                    isPlaying
                )
            )
        }
    }
}
