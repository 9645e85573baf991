/*
 * Serializable pair of channel and station ids that reads them from the keys channel_id and
 * station_id.
 */
package com.galnorix.vmp.feature.radio.integration.ui.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class OldFavouriteChannelEntity(
    @SerialName("channel_id") val id: String,
    @SerialName("station_id") val stationId: String
)
