/*
 * Builds a RadioStationPage by mapping the station with StationInfoMapper and each channel with
 * ChannelInfoMapper, keeping list order; an empty channel list stays empty.
 */
package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.vmp.feature.radio.intergration.model.RadioStationPage
import com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse

object StationPageMapper {
    fun map(stationPageResponse: RadioStationPageResponse) = RadioStationPage(
        station = StationInfoMapper.map(stationPageResponse.station),
        channelList = stationPageResponse.channelList.map(ChannelInfoMapper::map)
    )
}
