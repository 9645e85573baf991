/*
 * Holds either Empty or Content, which wraps one PlayerBottomSheetContent with the track's media
 * data, source name and playing flag.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerBottomSheetContent

sealed interface PlayerBottomSheetViewContentState {
    data object Empty : PlayerBottomSheetViewContentState
    class Content(val content: PlayerBottomSheetContent) : PlayerBottomSheetViewContentState
}
