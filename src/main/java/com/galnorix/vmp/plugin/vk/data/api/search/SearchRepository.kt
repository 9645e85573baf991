/*
 * Defines search: popular queries and hints come wrapped in ApiResponse, while full search returns
 * catalog blocks directly.
 */
package com.galnorix.vmp.plugin.vk.data.api.search


import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse

interface SearchRepository {
    suspend fun popularQueries(): ApiResponse<List<String>>

    suspend fun search(query: String): List<com.galnorix.vmp.plugin.vk.data.model.catalog.CommonCatalogBlock>

    suspend fun hints(query: String): ApiResponse<List<String>>
}
