/*
 * Serializable channel record that reads imageUri and streamUrl from the keys image_uri and
 * stream_url; imageUri defaults to null when absent.
 */
package com.galnorix.vmp.feature.radio.integration.ui.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class OldCustomChannelEntity(
    val id: String,
    val title: String,
    @SerialName("image_uri") val imageUri: String? = null,
    @SerialName("stream_url") val streamUrl: String
)
