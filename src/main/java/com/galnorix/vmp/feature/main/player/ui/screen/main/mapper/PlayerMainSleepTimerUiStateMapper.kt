/*
 * Converts the sleep timer manager state into the main screen model. Idle becomes Inactive, and
 * Active becomes Active with the remaining time formatted as text.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main.mapper

import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainSleepTimerState
import com.galnorix.vmp.feature.main.sleep.timer.ui.api.SleepTimerManager

/**
 * Маппер UI-представление состояния таймера сна.
 */
internal object PlayerMainSleepTimerUiStateMapper {

    /**
     * Преобразует доменное представление таймера сна (Idle/Active) в модель UI.
     */
    fun toUiState(state: SleepTimerManager.State): PlayerMainSleepTimerState {
        // This when is used as an expression, so it must be exhaustive. A new State subtype will
        // not compile until a branch is added here.
        return when (state) {
            is SleepTimerManager.State.Idle -> PlayerMainSleepTimerState.Inactive
            is SleepTimerManager.State.Active -> toActiveState(state)
        }
    }

    /**
     * Заполнение модель для активного состояния таймера.
     */
    private fun toActiveState(state: SleepTimerManager.State.Active): PlayerMainSleepTimerState {
        // Remaining time is formatted anew for each incoming Active state, so the text changes
        // only as often as new states arrive.
        return PlayerMainSleepTimerState.Active(
            remainingTime = TextUtils.formatDuration(state.remainingTime).stringToTextResource()
        )
    }
}
