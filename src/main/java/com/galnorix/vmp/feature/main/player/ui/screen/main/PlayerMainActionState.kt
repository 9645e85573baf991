/*
 * Models a player control's state as active, inactive or disabled.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

sealed interface PlayerMainActionState {
    class Simple(
        val state: State,
    ) : PlayerMainActionState {
        enum class State {
            ACTIVE,

            INACTIVE,

            DISABLED,
        }
    }
}
