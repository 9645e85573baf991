/*
 * Feeds each change of the player's current track into handleMediaTrack.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.player.api.currentTrackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PlayerMainViewModel.subscribeToCurrentTrack() {
    // distinctUntilChanged skips a track equal to the previous one, so repeated emissions of the
    // same track are not handled twice.
    playerContentManager.currentTrackFlow()
        .distinctUntilChanged()
        .collect { track ->
            handleMediaTrack(track)
        }
}
