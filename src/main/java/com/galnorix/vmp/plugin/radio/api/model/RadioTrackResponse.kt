/*
 * Serializable radio track record; image, url and time are optional and default to null.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioTrackResponse(
    val id: String,
    val channelId: String,
    val title: String,
    val artist: String,
    val image: String? = null,
    val url: String? = null,
    val time: Long? = null,
)
