/*
 * Builds the channel UI item from RadioChannelInfo: the list key comes from the channel's toKey(),
 * hasOnAir and hasHistory become isHasOnAir and isHasHistory, and all other fields are copied
 * unchanged.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.mapper

import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.toKey

object RadioChannelToUiMapper {
    fun toUi(channel: RadioChannelInfo): RadioChannelItemUi {
        return RadioChannelItemUi(
            uiId = channel.toKey(),
            stationId = channel.stationId,
            title = channel.title,
            description = channel.description,
            image = channel.image,
            color = channel.color,
            stream = channel.stream,
            isHasOnAir = channel.hasOnAir,
            isHasHistory = channel.hasHistory
        )
    }
}
