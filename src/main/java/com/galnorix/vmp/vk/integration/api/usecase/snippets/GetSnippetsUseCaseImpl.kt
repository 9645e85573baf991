/*
 * Loads snippets from the snippets repository, passes the result through getOrThrow, then converts
 * every element with SnippetBlockMapper.mapBlock into snippet block items.
 */
package com.galnorix.vmp.vk.integration.api.usecase.snippets

import com.galnorix.vmp.plugin.vk.data.api.snippets.SnippetsRepository
import com.galnorix.vmp.vk.integration.data.mapper.snippets.SnippetBlockMapper
import com.galnorix.vmp.vk.integration.utils.getOrThrow

class GetSnippetsUseCaseImpl(
    private val snippetsRepository: SnippetsRepository
) : GetSnippetsUseCase {

    override suspend fun snippets(): List<com.galnorix.vmp.vk.integration.model.snippets.VkSnippetBlockItem> {
        // getOrThrow runs before the mapping, so mapBlock only sees the value that getOrThrow
        // returns.
        return snippetsRepository.getSnippets().getOrThrow()
            .map { SnippetBlockMapper.mapBlock(it) }
    }
}
