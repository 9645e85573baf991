/*
 * Defines the closed set of commands a bottom sheet accepts: collapse, expand, flip its current
 * state, or carry one player control action.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

sealed interface SheetCommand {
    data object Collapse: SheetCommand
    data object Expand: SheetCommand
    data object InverseState: SheetCommand
    class Control(val control: ControlType) : SheetCommand {

        enum class ControlType {
            CLOSE,
            PLAY_PAUSE,
            SKIP_NEXT,
            SKIP_PREV
        }
    }
}
