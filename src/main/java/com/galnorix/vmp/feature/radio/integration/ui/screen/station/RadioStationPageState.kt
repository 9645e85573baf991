/*
 * Models the station page as loading with a provisional title, an error with its cause, or loaded
 * content with a title and channel rows.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.station

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

internal sealed interface RadioStationPageState {
    class Loading(val title: String) : RadioStationPageState
    class Error(val error: Throwable) : RadioStationPageState
    class Content(
        val title: String,
        val items: List<RadioChannelItemUi>
    ) : RadioStationPageState
}
