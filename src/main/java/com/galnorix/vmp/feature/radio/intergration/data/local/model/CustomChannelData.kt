/*
 * Holds a custom channel's id, title, stream URL and optional cover.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local.model

class CustomChannelData(
    val id: String,
    val title: String,
    val streamUrl: String,
    val coverUri: String?
)
