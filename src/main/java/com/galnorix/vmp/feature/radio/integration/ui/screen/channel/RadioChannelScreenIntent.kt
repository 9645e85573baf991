/*
 * These are the user actions the channel screen can send: object intents for the station header,
 * share, edit and playback buttons, plus one class that carries the tapped track item.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import com.galnorix.vmp.feature.radio.integration.ui.screen.model.ItemRadioTrackUi

sealed interface RadioChannelScreenIntent {

    /**
     * Payload-free intents are data objects, so a when branch can match each one directly without
     * a type check on fields.
     */
    data object OnLikeClick : RadioChannelScreenIntent

    data object OnStationNameClick : RadioChannelScreenIntent

    data object OnNowTrackClick : RadioChannelScreenIntent

    data object OnShareClick : RadioChannelScreenIntent

    data object OnEditClick : RadioChannelScreenIntent

    data object OnPlayClick: RadioChannelScreenIntent

    data object OnPlayNextClick: RadioChannelScreenIntent

    data object OnAddToQueueEndClick: RadioChannelScreenIntent

    // tracks
    class OnRadioTrackClick(val uiItem: ItemRadioTrackUi):
        RadioChannelScreenIntent

}
