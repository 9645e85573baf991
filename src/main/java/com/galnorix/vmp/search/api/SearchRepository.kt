/*
 * Contract for fetching the general services that can be searched.
 */
package com.galnorix.vmp.search.api

import com.galnorix.vmp.general.integration.model.item.GeneralService

interface SearchRepository {
    suspend fun getContent(): List<GeneralService>
}
