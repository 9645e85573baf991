/*
 * Asks the search repository for popular queries and returns what getOrThrow yields from that
 * result. It does no caching, filtering or reshaping.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class VkSearchPopularQueriesUseCaseImpl(
    private val searchRepository: SearchRepository
) : VkSearchPopularQueriesUseCase {

    override suspend fun popularQueries(): List<String>
        = searchRepository.popularQueries().getOrThrow()
}
