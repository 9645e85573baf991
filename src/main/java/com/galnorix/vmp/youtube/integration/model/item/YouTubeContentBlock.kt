/*
 * A titled block of same-typed entries with an optional show-more endpoint; a block is a content
 * item but not a block item, so it cannot nest inside another block.
 */
package com.galnorix.vmp.youtube.integration.model.item

import com.galnorix.vmp.youtube.integration.model.YouTubeContentEndpoint

class YouTubeContentBlock<T: YouTubeContentBlockItem>(
    val id: String,
    val title: String,
    val content: List<T>,
    val showMoreEndpoint: YouTubeContentEndpoint.ShowMore?
): YouTubeContentItem
