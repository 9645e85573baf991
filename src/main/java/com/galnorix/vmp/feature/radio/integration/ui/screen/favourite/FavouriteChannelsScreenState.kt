/*
 * Lists the four states the favourites screen can show, and only Content carries data: the channel
 * items for the grid.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.favourite

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

sealed interface FavouriteChannelsScreenState {

    data object Loading : FavouriteChannelsScreenState

    class Content(
        val items: List<RadioChannelItemUi>
    ) : FavouriteChannelsScreenState

    data object Empty : FavouriteChannelsScreenState

    class Error : FavouriteChannelsScreenState

}
