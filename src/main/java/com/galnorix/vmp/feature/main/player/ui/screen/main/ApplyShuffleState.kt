/*
 * Replaces the screen state's shuffle action with one built from the given flag, keeping every
 * other field.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

internal suspend fun PlayerMainViewModel.applyShuffleState(enabled: Boolean) {
    mutableScreenState.emit(
        mutableScreenState.value.copy(
            shuffleAction = createActionState(enabled)
        )
    )
}
