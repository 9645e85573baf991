/*
 * Possible states of the custom channels screen: loading, empty, a channel list, or a failure.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

internal sealed interface RadioCustomChannelsScreenState {
    data object Loading : RadioCustomChannelsScreenState
    data object Empty : RadioCustomChannelsScreenState
    /**
     * Not a data class, so equality is by reference.
     */
    class Content(val items: List<RadioChannelItemUi>) : RadioCustomChannelsScreenState
    class Error(val error: Throwable) : RadioCustomChannelsScreenState
}
