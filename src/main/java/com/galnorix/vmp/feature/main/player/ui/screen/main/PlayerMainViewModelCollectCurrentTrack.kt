/*
 * Routes current-track states to handleMediaTrackState, cancelling any still-running handler when
 * a newer state arrives.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.flow.collectLatest

private suspend fun PlayerMainViewModel.collectCurrentTrack() {
    currentTrackUseCase
        .trackFlow()
        .collectLatest(::handleMediaTrackState)
}
