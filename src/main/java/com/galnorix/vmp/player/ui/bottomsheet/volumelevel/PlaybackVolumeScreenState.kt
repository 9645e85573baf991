/*
 * The volume sheet has two screen states: Idle, and Picker holding the items, selected index and
 * label step.
 */
package com.galnorix.vmp.player.ui.bottomsheet.volumelevel

sealed interface PlaybackVolumeScreenState {
    data object Idle : PlaybackVolumeScreenState
    class Picker(
        val items: List<String>,
        val selectedItem: Int,
        val labelStep: Int,
    ) : PlaybackVolumeScreenState
}
