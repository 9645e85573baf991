/*
 * Handles the intents sent through effectChannel one at a time with handleUiIntent.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.channels.receiveAsFlow

private suspend fun PlayerMainViewModel.collectUiIntents() {
    effectChannel
        .receiveAsFlow()
        .collect(::handleUiIntent)
}
