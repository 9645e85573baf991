/*
 * A station with its channels, built by StationPageMapper.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioStationPage(
    val station: RadioStationInfo,
    val channelList: List<RadioChannelInfo>
)
