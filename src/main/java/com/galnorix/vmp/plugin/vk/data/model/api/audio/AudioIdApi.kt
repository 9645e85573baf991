/*
 * Serializable holder that maps the JSON key audio_id to audioId.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.audio

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AudioIdApi(
    @SerialName("audio_id")
    val audioId: String
)
