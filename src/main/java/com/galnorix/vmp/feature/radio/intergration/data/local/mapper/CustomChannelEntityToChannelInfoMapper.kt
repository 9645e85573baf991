package com.galnorix.vmp.feature.radio.intergration.data.local.mapper

import com.galnorix.vmp.db.radio.CustomChannelEntity
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo

object CustomChannelEntityToChannelInfoMapper {
    /**
     * Builds channel info from a stored custom channel. Station, description, colour and the
     * on-air flags get fixed placeholder values rather than entity data.
     */
    fun toRadioChannelInfo(entity: CustomChannelEntity): RadioChannelInfo {
        return RadioChannelInfo(
            id = entity.id,
            stationId = "-1",
            stationName = "",
            title = entity.title,
            description = null,
            image = entity.imageUri,
            stream = entity.streamUrl,
            color = 0,
            hasOnAir = false,
            hasHistory = false
        )
    }
}
