/*
 * Screen state for the mini-player style sheet: Idle shows nothing, while Content carries three
 * button-visibility flags.
 */
package com.galnorix.vmp.player.ui.bottomsheet.miniplayerstyle

sealed interface MiniPlayerScreenState {

    object Idle : MiniPlayerScreenState

    class Content(
        val skipNextButtonVisible: Boolean,
        val skipPrevButtonVisible: Boolean,
        val closeButtonVisible: Boolean
    ) : MiniPlayerScreenState
}
