/*
 * Turns the player's RxJava progress stream into a channel and passes each value to
 * handleMediaTrackProgress.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.rx2.openSubscription

private suspend fun PlayerMainViewModel.collectTrackProgress() {
    playerContentManager.currentTrackProgress().openSubscription().consumeEach(::handleMediaTrackProgress)
}
