/*
 * Wraps the general search repository: service lists pass through unchanged, and search results
 * for a service and query are fetched from it and then filtered before they are returned.
 */
package com.galnorix.vmp.search.api

import com.galnorix.vmp.general.integration.model.item.GeneralContentBlockItem
import com.galnorix.vmp.general.integration.model.item.GeneralItem
import com.galnorix.vmp.general.integration.model.item.GeneralService
import com.galnorix.vmp.general.integration.repository.GeneralSearchRepository

internal class SearchRepositoryImpl(
    private val repository: GeneralSearchRepository
) : SearchRepository {
    // Content blocks without any items are left out of the results
    suspend fun search(service: GeneralService, query: String): List<GeneralItem> {
        return repository.search(service, query)
            .filterNot { it is GeneralContentBlockItem<*> && it.items.isEmpty() }
    }

    override suspend fun getContent(): List<GeneralService> {
        return repository.getServices()
    }
}
