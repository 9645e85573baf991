/*
 * Turns raw duration, position and buffered values into a progress UI model.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.mapper

import com.galnorix.vmp.feature.main.player.ui.screen.model.PlayerMediaProgressUi

internal object MediaProgressToUiMapper {
    fun map(
        mediaDuration : Int,
        currentProgress: Int,
        buffered: Int,
    ): PlayerMediaProgressUi {
        // A zero duration zeroes every field whatever the other inputs are: duration 0 with
        // progress 5000 gives 0/0/0.
        return if (mediaDuration == 0) {
            PlayerMediaProgressUi(
                progress = 0,
                buffered = 0,
                max = 0
            )
        } else {
            PlayerMediaProgressUi(
                progress = currentProgress,
                buffered = buffered,
                max = mediaDuration

            )
        }

    }
}
