package com.galnorix.vmp.feature.radio.intergration.data.local.mapper

import com.galnorix.vmp.db.radio.CustomChannelEntity
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo

object CustomChannelEntityToChannelInfoMapper {
    /**
     * Builds channel info from a stored custom channel. Station, description, subtitle and
     * new-track count get fixed placeholder values rather than entity data.
     */
    fun toRadioChannelInfo(entity: CustomChannelEntity): RadioChannelInfo {
        return RadioChannelInfo(
            channelId = entity.id,
            stationId = "-1",
            stationDescription = "",
            title = entity.title,
            subTitle = null,
            coverUrl = entity.imageUri,
            streamUrl = entity.streamUrl,
            newTracksCount = 0,
            isCustomCover = false,
            isCustomChannel = false
        )
    }
}
