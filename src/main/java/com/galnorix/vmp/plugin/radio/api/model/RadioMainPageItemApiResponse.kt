/*
 * Holds one radio main-page item decoded from JSON by kotlinx.serialization.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "image" fills imageUrl.
 */
@Serializable
class RadioMainPageItemApiResponse(
    val id: String,
    val slug: String,
    val type: String,
    val title: String,
    @SerialName("image") val imageUrl: String,
    val color: String,
    val size: Int
)
