/*
 * Pairs a preview URL with an integer from–to range.
 */
package com.galnorix.vmp.vk.integration.model.track

class VkTrackPreview(
    val url: String,
    val from: Int,
    val to: Int
)
