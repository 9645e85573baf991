/*
 * These are the states of the on-air section: Loading, Content with a track already mapped for
 * display, or Empty, which collectOnAirTrack emits when the track is null.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.feature.radio.integration.ui.screen.model.ItemRadioTrackUi

sealed interface RadioChannelOnAirState {
    data object Loading : RadioChannelOnAirState
    data class Content(val onAirTrack: ItemRadioTrackUi) : RadioChannelOnAirState
    data object Empty : RadioChannelOnAirState
}
