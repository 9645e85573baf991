/*
 * Builds a RadioChannelDetails from the API response, delegating the nested station and channel to
 * StationInfoMapper and ChannelInfoMapper and copying both flags directly.
 */
package com.galnorix.vmp.feature.radio.intergration.mapper

import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelDetails
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse

object ChannelDetailsMapper {
    fun map(response: RadioChannelDetailsResponse) = RadioChannelDetails(
        stationInfo = StationInfoMapper.map(response.station),
        channelInfo = ChannelInfoMapper.map(response.channel),
        hasOnAir = response.hasOnAir,
        hasHistory = response.hasHistory
    )
}
