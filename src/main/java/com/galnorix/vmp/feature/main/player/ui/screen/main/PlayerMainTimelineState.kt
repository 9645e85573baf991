/*
 * Timeline display state: inactive, or active with progress data plus elapsed and total time
 * texts.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.main.player.ui.screen.model.PlayerMediaProgressUi

internal sealed interface PlayerMainTimelineState {
    data object Inactive : PlayerMainTimelineState

    /**
     * A plain class, so two Active values with equal fields are not equal.
     */
    class Active(
        val mediaProgressUi: PlayerMediaProgressUi,
        val progressTimeText: TextResource,
        val totalTimeText: TextResource,
    ) : PlayerMainTimelineState
}
