/*
 * Converts a RadioChannelMedia into a RadioChannelPlayerItemUI for the player list by copying its
 * title, station name and cover URL, with the item key derived through toKey.
 */
package com.galnorix.vmp.feature.radio.integration.ui.integration.player.mapper

import com.galnorix.vmp.feature.radio.integration.ui.integration.player.model.RadioChannelPlayerItemUI
import com.galnorix.vmp.feature.radio.integration.ui.model.RadioChannelMedia
import com.galnorix.vmp.feature.radio.integration.ui.model.toKey

internal object RadioChannelMediaToPlayerItemMapper {

    fun map(radioChannelMedia: RadioChannelMedia): RadioChannelPlayerItemUI {
        // No state is passed here, so each mapped item starts in the default STOP state.
        return RadioChannelPlayerItemUI(
            uiId = radioChannelMedia.toKey(),
            name = radioChannelMedia.title,
            stationName = radioChannelMedia.stationInfo.name,
            image = radioChannelMedia.coverUrl
        )
    }
}
