package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

/**
 * User actions that trigger state changes or side effects within the Custom Channels screen.
 */
internal sealed interface RadioCustomChannelsScreenIntent {

    /**
     * Triggered when a custom channel item is clicked by the user.
     * @param channelUi The UI model of the clicked channel.
     */
    class OnChannelClick(val channelUi: RadioChannelItemUi) : RadioCustomChannelsScreenIntent

    /**
     * Triggered when the play button for a specific custom channel is clicked.
     * @param channelUi The UI model of the channel to be played.
     */
    class OnChannelPlayClick(val channelUi: RadioChannelItemUi) : RadioCustomChannelsScreenIntent

    /**
     * Triggered when the user clicks the button or FAB to add a new channel.
     */
    data object OnAddChannelClick : RadioCustomChannelsScreenIntent
}
