/*
 * Holds the player's track list, progress and play/pause state, and turns play requests into
 * writes to the shared CurrentTrackUseCase state. playTrack and playTrackList do their work in
 * ApplicationScope coroutines, so callers return at once. The suspend helpers read the current
 * track from the use case's state flow before writing a new value back.
 */
package com.galnorix.vmp.player.api

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.core.utils.coroutines.handleWith
import com.galnorix.core.utils.coroutines.launch
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.CurrentTrackProgressChangeEvent
import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class PlayerContentManagerKtxImpl : PlayerContentManagerKtx {
    /**
     * Starts at progress 0 and buffered 0, not set by the user, so the flow has a value before any
     * track plays.
     */
    private val progressFlow: MutableStateFlow<CurrentTrackProgressChangeEvent> =
        MutableStateFlow(CurrentTrackProgressChangeEvent(TrackCurrentProgress(progress = 0, buffered = 0), fromUser = false))
    private val currentTrackUseCase: CurrentTrackUseCase = CurrentTrackUseCase
    private val applicationScope: ApplicationScope = ApplicationScope
    /**
     * A null value means no track is selected, which makes togglePlayPause and updateTrackState
     * return without doing anything.
     */
    private val currentTrackFlow: StateFlow<CurrentTrack?> = currentTrackUseCase.state
    private val trackListFlow: MutableStateFlow<List<MediaTrack>> = MutableStateFlow(emptyList())

    private fun getCurrentMediaTrack(): MediaTrack? = currentTrackFlow.value?.track

    /**
     * toString returns the stored key rather than the constant name, so IS_SHUFFLE prints as
     * playback_is_shuffle.
     */
    enum class PrefKey(private val value: String) {
        IS_REPEAT_ONE("playback_is_repeat_one"),
        IS_SHUFFLE("playback_is_shuffle");

        override fun toString(): String = value
    }

    /**
     * Переключить состояние воспроизведения/паузы
     */
    override suspend fun togglePlayPause() {
        val state = currentTrackUseCase.state.value?.state ?: return
        // PLAY becomes PAUSE, and any other state becomes PLAY.
        updateTrackState(if (state == CurrentTrack.State.PLAY) CurrentTrack.State.PAUSE else CurrentTrack.State.PLAY)
    }

    /**
     * Воспроизвести определённый трек
     */
    override fun playTrack(trackToPlay: MediaTrack) {
        // Запускаем корутину для асинхронной обработки
        applicationScope.launch {
            val currentTrack = getCurrentMediaTrack()

            // If the requested track equals the one already loaded, play/pause is flipped instead
            // of restarting it. A different track is stored as playing, and its progress is reset
            // to 0 and 0 with fromUser false.
            if (trackToPlay == currentTrack) {
                togglePlayPause()
            } else {
                saveCurrentTrack(newTrack = trackToPlay, newState = CurrentTrack.State.PLAY)
                updateTrackProgress(0, 0, false)
            }
        }.handleWith(::handleCommonError)
    }

    /**
     * Воспроизвести список треков и начать воспроизведение с определённого трека
     */
    override fun playTrackList(trackList: List<MediaTrack>, track: MediaTrack) {
        applicationScope.launch {
            // The list is emitted before playTrack is called, and playTrack launches its own
            // coroutine, so the new list is in place before the track is chosen.
            emitTrackList(trackList)
            playTrack(track)
        }.handleWith(::handleCommonError)
    }

    private suspend fun emitTrackList(newTrackList: List<MediaTrack>) {
        trackListFlow.emit(newTrackList)
    }

    private suspend fun updateTrackState(newState: CurrentTrack.State) {
        val currentTrack = currentTrackUseCase.state.value ?: return
        currentTrackUseCase.updateCurrentTrack(currentTrack.copy(newState))
    }

    private suspend fun saveCurrentTrack(newTrack: MediaTrack, newState: CurrentTrack.State) {
        currentTrackUseCase.updateCurrentTrack(CurrentTrack(newTrack, newState))
    }

    private fun updateTrackProgress(
        progress: Int,
        buffered: Int,
        fromUser: Boolean
    ) {
        // Используем корутину для асинхронной обработки
        applicationScope.launch(EmptyCoroutineContext) {
            progressFlow.emit(
                CurrentTrackProgressChangeEvent(
                    TrackCurrentProgress(
                        progress = progress,
                        buffered = buffered
                    ),
                    fromUser = fromUser
                )
            )
        }
    }

    /**
     * Errors from the launched play jobs are only printed, and nothing is reported back to the
     * caller.
     */
    private fun handleCommonError(error: Throwable) {
        error.printStackTrace()
    }
}
