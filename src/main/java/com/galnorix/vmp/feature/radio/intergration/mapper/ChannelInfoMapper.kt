package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.core.utils.color.ColorUtils
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelInfoResponse

object ChannelInfoMapper {
    /**
     * Fields are copied as they are, except color, which goes through ColorUtils.parseColor. The
     * API's hasOnAir/hasHistory keep their names.
     */
    fun map(channelApi: RadioChannelInfoResponse) = RadioChannelInfo(
        id = channelApi.id,
        stationId = channelApi.stationId,
        stationName = channelApi.stationName,
        title = channelApi.title,
        description = channelApi.description,
        image = channelApi.image,
        stream = channelApi.stream,
        color = ColorUtils.parseColor(channelApi.color),
        hasOnAir = channelApi.hasOnAir,
        hasHistory = channelApi.hasHistory
    )
}
