/*
 * Passes each sleep timer state from sleepTimerManager to handleSleepTimerState.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PlayerMainViewModel.subscribeToSleepTimerState() {
    // Handling of an older state is cancelled once a newer one arrives.
    sleepTimerManager.state.collectLatest {
        handleSleepTimerState(it)
    }
}
