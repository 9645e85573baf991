/*
 * Serializable wrapper holding only a channel's stream string.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioChannelStreamResponse(
    val stream: String,
)
