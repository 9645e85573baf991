/*
 * Names the sheet positions: Collapsed, Expanded, or Hide, whose flag says whether hiding is
 * animated.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

sealed interface PlayerBottomSheetViewState {
    data object Collapsed : PlayerBottomSheetViewState
    data object Expanded : PlayerBottomSheetViewState
    class Hide(val animated: Boolean) : PlayerBottomSheetViewState
}
