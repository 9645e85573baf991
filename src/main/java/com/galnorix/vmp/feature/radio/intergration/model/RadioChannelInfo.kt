/*
 * Channel model built by ChannelInfoMapper.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioChannelInfo(
    val id: String,
    val stationId: String,
    val stationName: String,
    val title: String,
    val description: String?,
    val image: String?,
    val stream: String,
    val color: Int,
    val hasOnAir: Boolean,
    val hasHistory: Boolean
) {
    /**
     * True only for a stationId of exactly "-1".
     */
    val isStationUnknown: Boolean
        get() = "-1" == stationId
}

/**
 * Example: stationId "7" and id "12" give "7_12".
 */
fun RadioChannelInfo.toKey() = "${this.stationId}_${this.id}"
