/*
 * Lists actions the bottom sheet view can send: a player control click naming one of four
 * controls, or a request to expand, collapse or invert the sheet.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

sealed interface PlayerBottomSheetViewIntent {
    class PlayerControlClick(val control: Control) : PlayerBottomSheetViewIntent {
        enum class Control {
            CLOSE,
            PLAY_PAUSE,
            SKIP_NEXT,
            SKIP_PREV
        }
    }

    data object Expand : PlayerBottomSheetViewIntent

    data object Collapse : PlayerBottomSheetViewIntent

    data object InverseState : PlayerBottomSheetViewIntent
}
