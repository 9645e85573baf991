/*
 * Mirrors the player's repeat-one flag into the screen state's repeatOneAction, leaving the other
 * fields as they are.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.player.api.isRepeatOneFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PlayerMainViewModel.subscribeToRepeatOne() {
    playerContentManager.isRepeatOneFlow()
        .collectLatest { enabled ->
            mutableScreenState.emit(
                mutableScreenState.value.copy(
                    repeatOneAction = createActionState(enabled)
                )
            )
        }
}
