/*
 * Maps a track and its playback progress to the main screen timeline. Radio tracks get no
 * timeline, and other tracks get progress-bar data plus elapsed and total time texts.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main.mapper

import com.galnorix.vmp.common.player.data.model.MediaTrack
import com.galnorix.vmp.common.player.data.model.RadioMediaTrack
import com.galnorix.vmp.common.player.data.model.TrackCurrentProgress
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainTimelineState
import com.galnorix.vmp.feature.main.player.ui.screen.mapper.MediaProgressToUiMapper

/**
 * Маппер состояние таймлайна на основном экране.
 */
internal object PlayerMainTimelineUiStateMapper {

    /**
     * Выполняет маппинг текущего состояния таймлайна для выбранного трека.
     */
    fun toTimelineState(
        currentTrack: MediaTrack,
        progress: TrackCurrentProgress,
        animate: Boolean
    ): PlayerMainTimelineState {
        // Radio streams have no fixed length, so they return Inactive before any duration
        // arithmetic.
        if (currentTrack is RadioMediaTrack) return PlayerMainTimelineState.Inactive

        // Длительность трека в миллисекундах
        val duration = currentTrack.duration * 1000
        // The duration is scaled by 1000 so it shares a unit with progress and buffered, and all
        // three go to the shared progress mapper.
        val progressState = MediaProgressToUiMapper.map(
            mediaDuration = duration,
            currentProgress = progress.progress,
            buffered = progress.buffered
        )
        // Both texts divide by 1000 before formatting. For example, a track with duration 215
        // becomes 215000, and progress 65000 formats as formatDuration(65) over
        // formatDuration(215).
        return PlayerMainTimelineState.Active(
            mediaProgressUi = progressState,
            progressTimeText = TextUtils.formatDuration(progress.progress / 1000).stringToTextResource(),
            totalTimeText = TextUtils.formatDuration(duration / 1000).stringToTextResource(),
        )
    }
}
