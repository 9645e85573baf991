/*
 * Navigation target for one track snippet, with its ids, display text, optional cover and duration
 * in milliseconds.
 */
package com.galnorix.vmp.vk.navigation.track

import com.galnorix.vmp.common.navigation.entity.Direction

class VkTrackSnippetDirection(
    val ownerId: String,
    val trackId: String,
    val trackTitle: String,
    val ownerName: String,
    val trackCover: String?,
    val trackDurationMs: Int
) : Direction
