/*
 * Stores the latest on-air track on the view model, then emits its UI form to onAirFlow, or Empty
 * when the track is null.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.feature.radio.integration.ui.screen.mapper.RadioTrackToUiMapper
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack

internal suspend fun RadioChannelDetailsViewModel.collectOnAirTrack(track: RadioTrack?) {
    // The track is set before the emit, so it is already stored even while emit suspends.
    setOnAirTrack(track)
    // A non-null track is mapped to its UI model and wrapped in Content, and null becomes Empty.
    onAirFlow.emit(
        track?.let { RadioChannelOnAirState.Content(RadioTrackToUiMapper.toUi(it)) }
            ?: RadioChannelOnAirState.Empty
    )
}
