/*
 * Playlist entry for a content block with a required owner and cover; the year may be absent.
 */
package com.galnorix.vmp.youtube.integration.model.item

import com.galnorix.vmp.youtube.integration.model.YouTubeContentOwner

class YouTubePlaylistItem(
    val id: String,
    val title: String,
    val owner: YouTubeContentOwner,
    val cover: String,
    val explicit: Boolean,
    val year: Int?
) : YouTubeContentBlockItem
