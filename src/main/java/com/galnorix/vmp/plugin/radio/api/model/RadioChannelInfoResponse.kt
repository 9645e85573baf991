/*
 * Serializable channel record with station link, texts, image, stream, color and two flags, all
 * required when decoding.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioChannelInfoResponse(
    val id: String,
    val stationId: String,
    val stationName: String,
    val title: String,
    val description: String,
    val image: String,
    val stream: String,
    val color: String,
    val hasOnAir: Boolean,
    val hasHistory: Boolean,
)
