/*
 * Forwards every custom cover emitted for the current track to handleMediaTrackCustomCover.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.rx2.collect

internal suspend fun PlayerMainViewModel.subscribeToTrackCustomCover() {
    // Suspends until the Rx source completes or the coroutine is cancelled.
    playerContentManager.playerTrackCustomCover().collect {
        handleMediaTrackCustomCover(it)
    }
}
