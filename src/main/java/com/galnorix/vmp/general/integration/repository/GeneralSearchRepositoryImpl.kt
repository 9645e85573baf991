/*
 * Routes a search to the VK or YouTube handler chosen by the service value and reports every enum
 * entry as an available service. The two search repositories come in through the constructor from
 * GeneralIntegrationComponentHolder.
 */
package com.galnorix.vmp.general.integration.repository

import com.galnorix.vmp.general.integration.model.item.GeneralItem
import com.galnorix.vmp.general.integration.model.item.GeneralService
import com.galnorix.vmp.vk.integration.api.search.VkSearchRepository
import com.galnorix.vmp.youtube.integration.api.search.YouTubeSearchRepository

internal class GeneralSearchRepositoryImpl(
    private val vkSearchRepository: VkSearchRepository,
    private val youTubeSearchRepository: YouTubeSearchRepository,
) : GeneralSearchRepository {

    override suspend fun search(service: GeneralService, query: String): List<GeneralItem> {
        // The when is exhaustive over the enum, so adding a GeneralService entry stops compilation
        // until it gets a branch here.
        return when (service) {
            GeneralService.VK -> handleVkSearch(query)
            GeneralService.YT_MUSIC -> handleYouTubeSearch(query)
        }
    }

    private suspend fun handleVkSearch(query: String): List<GeneralItem> {
        return emptyList()
    }

    private suspend fun handleYouTubeSearch(query: String): List<GeneralItem> {
        return emptyList()
    }

    /**
     * Entries come in declaration order, so the list is VK followed by YT_MUSIC.
     */
    override suspend fun getServices(): List<GeneralService> {
        return GeneralService.entries
    }
}
