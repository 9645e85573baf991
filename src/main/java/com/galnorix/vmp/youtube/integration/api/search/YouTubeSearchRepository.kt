/*
 * Contract for a suspending YouTube search that returns results grouped into blocks of mixed item
 * types.
 */
package com.galnorix.vmp.youtube.integration.api.search

import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlock
import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlockItem

interface YouTubeSearchRepository {
    suspend fun search(query: String): List<YouTubeContentBlock<YouTubeContentBlockItem>>
}
