/*
 * Lists the user actions the favourites screen sends to its view model: a reload request and taps
 * on a channel or its play button.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.favourite

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

sealed interface FavouriteChannelsScreenIntent {

    data object Refresh : FavouriteChannelsScreenIntent

    class OnChannelClick(
        val uiItem: RadioChannelItemUi,
    ) : FavouriteChannelsScreenIntent

    class OnChannelPlayClick(
        val uiItem: RadioChannelItemUi,
    ) : FavouriteChannelsScreenIntent

}
