/*
 * Models the speed sheet as either nothing to show (Idle) or picker content.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackspeed

sealed interface PlaybackSpeedScreenState {

    data object Idle : PlaybackSpeedScreenState

    class Picker(
        val items: List<String>,
        val selectedItem: Int,
        val labelStep: Int
    ) : PlaybackSpeedScreenState
}
