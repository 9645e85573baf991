package com.galnorix.vmp.feature.radio.integration.ui.model

/**
 * Items with the same station and album title (the channel id) produce the same key.
 */
fun RadioChannelMedia.toKey(): String {
    return "${stationInfo.id}_$albumTitle"
}
