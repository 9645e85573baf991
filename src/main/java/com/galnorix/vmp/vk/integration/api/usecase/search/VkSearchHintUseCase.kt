/*
 * Declares the contract for fetching hint strings for a search query.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

interface VkSearchHintUseCase {
    suspend fun searchHints(query: String): List<String>
}
