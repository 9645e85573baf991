/*
 * Contract for searching one chosen service with a text query and for listing which services can
 * be searched; both calls suspend.
 */
package com.galnorix.vmp.general.integration.repository

import com.galnorix.vmp.general.integration.model.item.GeneralItem
import com.galnorix.vmp.general.integration.model.item.GeneralService

interface GeneralSearchRepository {
    suspend fun search(
        service: GeneralService,
        query: String
    ): List<GeneralItem>

    suspend fun getServices(): List<GeneralService>
}
