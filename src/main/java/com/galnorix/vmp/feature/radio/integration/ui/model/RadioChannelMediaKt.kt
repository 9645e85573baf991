package com.galnorix.vmp.feature.radio.integration.ui.model

/**
 * Items with the same cover and album title produce the same key.
 */
fun RadioChannelMedia.toKey(): String {
    return "${stationInfo.cover}_$albumTitle"
}
