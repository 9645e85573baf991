/*
 * Two states for the bottom sheet's buttons: Idle, or Content carrying the MiniPlayerStyle to
 * render with.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import com.galnorix.vmp.player.api.miniplayer.MiniPlayerStyle

sealed interface PlayerBottomSheetViewButtonsState {
    data object Idle : PlayerBottomSheetViewButtonsState
    class Content(val style: MiniPlayerStyle) : PlayerBottomSheetViewButtonsState
}
