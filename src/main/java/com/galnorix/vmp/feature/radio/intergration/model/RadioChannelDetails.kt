/*
 * Holds one channel together with its station and the two flags.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioChannelDetails(
    val stationInfo: RadioStationInfo,
    val channelInfo: RadioChannelInfo,
    val hasOnAir: Boolean,
    val hasHistory: Boolean
)
