/*
 * Passes the query unchanged to the search repository's hints call and returns what getOrThrow
 * yields. It does no filtering or mapping of its own.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

import com.galnorix.vmp.plugin.vk.data.api.search.SearchRepository
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class VkSearchHintUseCaseImpl(
    private val searchRepository: SearchRepository
) : VkSearchHintUseCase {

    override suspend fun searchHints(query: String): List<String>
        = searchRepository.hints(query).getOrThrow()
}
