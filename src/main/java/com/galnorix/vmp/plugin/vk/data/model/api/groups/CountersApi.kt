/*
 * Serializable counters whose fields fall back to zero when their keys are absent from JSON.
 */
package com.galnorix.vmp.plugin.vk.data.model.api.groups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountersApi(
    val audios: Int = 0,
    @SerialName("audio_playlists")
    val playlists: Int = 0
)
