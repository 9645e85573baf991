/*
 * Pairs station details with its channel list from one JSON object.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "channels" fills channelList.
 */
@Serializable
class RadioStationPageResponse(
    val station: RadioStationInfoResponse,
    @SerialName("channels") val channelList: List<RadioChannelInfoResponse>
)
