/*
 * Sleep timer display state: inactive, or active with the remaining time as ready text.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface PlayerMainSleepTimerState {
    data object Inactive : PlayerMainSleepTimerState

    class Active(
        val remainingTime: TextResource,
    ) : PlayerMainSleepTimerState
}
