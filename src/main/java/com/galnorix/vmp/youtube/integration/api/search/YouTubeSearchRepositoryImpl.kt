/*
 * Runs a search through the plugin's SearchPageApi and converts each returned block with
 * ContentBlockMapper, keeping the block order.
 */
package com.galnorix.vmp.youtube.integration.api.search

import com.galnorix.plugin.youtube.data.api.SearchPageApi
import com.galnorix.vmp.youtube.integration.mapper.ContentBlockMapper
import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlock
import com.galnorix.vmp.youtube.integration.model.item.YouTubeContentBlockItem

internal class YouTubeSearchRepositoryImpl(
    private val searchRepository: SearchPageApi
) : YouTubeSearchRepository {

    override suspend fun search(query: String): List<YouTubeContentBlock<YouTubeContentBlockItem>> {
        // Errors thrown by the API call are not caught here and reach the caller.
        return searchRepository.search(query, "")
            .map { block -> ContentBlockMapper.mapBlock(block) }
    }
}
