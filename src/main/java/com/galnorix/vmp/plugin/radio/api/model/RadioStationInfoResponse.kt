/*
 * Holds the station details that RadioStationPageResponse nests under its station key.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioStationInfoResponse(
    val id: String,
    val slug: String,
    val title: String,
    val image: String,
    val color: String
)
