/*
 * Declares the contract for fetching popular search queries with no input.
 */
package com.galnorix.vmp.vk.integration.api.usecase.search

interface VkSearchPopularQueriesUseCase {
    suspend fun popularQueries(): List<String>
}
