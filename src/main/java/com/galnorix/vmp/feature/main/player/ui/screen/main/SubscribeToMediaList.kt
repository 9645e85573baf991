/*
 * Hands every media list from the player's Rx source to handleMediaTrackList.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.rx2.collect

internal suspend fun PlayerMainViewModel.subscribeToMediaList() {
    // Suspends until the source completes or the coroutine is cancelled.
    playerContentManager.playerMediaList().collect {
        handleMediaTrackList(it)
    }
}
