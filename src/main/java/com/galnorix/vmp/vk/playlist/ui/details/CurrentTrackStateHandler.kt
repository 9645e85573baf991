/*
 * Reacts to each current-track emission by asking the view model to refresh its current-track
 * state; the emitted track is never read.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import com.galnorix.vmp.common.player.data.model.CurrentTrack
import com.galnorix.vmp.common.player.data.model.MediaTrack

private class CurrentTrackStateHandler(
    private val viewModel: PlaylistDetailsViewModel,
) : suspend (CurrentTrack<MediaTrack>) -> Unit {
    override suspend operator fun invoke(
        p1: CurrentTrack<MediaTrack>
    ) {
        // Skipped while isCurrentPlaylistPlaying is null, so no refresh happens before that value
        // is set.
        if (viewModel.isCurrentPlaylistPlaying != null) {
            viewModel.updateCurrentTrackState()
        }
    }
}
