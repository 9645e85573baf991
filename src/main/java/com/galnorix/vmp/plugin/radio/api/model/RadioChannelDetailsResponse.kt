/*
 * Serializable holder of station and channel info plus on-air and history flags.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioChannelDetailsResponse(
    val station: RadioStationInfoResponse,
    val channel: RadioChannelInfoResponse,
    val hasOnAir: Boolean,
    val hasHistory: Boolean,
)
