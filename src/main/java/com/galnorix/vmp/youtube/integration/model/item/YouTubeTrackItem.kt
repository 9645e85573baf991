/*
 * Track entry for a content block with an owner, an optional cover, a duration, and explicit and
 * locked flags.
 */
package com.galnorix.vmp.youtube.integration.model.item

import com.galnorix.vmp.youtube.integration.model.YouTubeContentOwner

class YouTubeTrackItem(
    val id: String,
    val title: String,
    val owner: YouTubeContentOwner,
    val cover: String?,
    val duration: Int,
    val explicit: Boolean,
    val locked: Boolean
) : YouTubeContentBlockItem
