/*
 * Holds one general search repository, created by the integration component holder when this
 * object is first used, and returns that same instance on every call.
 */
package com.galnorix.vmp.search.di

import com.galnorix.vmp.general.integration.di.GeneralIntegrationComponentHolder
import com.galnorix.vmp.general.integration.repository.GeneralSearchRepository

internal object Dependencies {
    private val generalSearchRepository =
        GeneralIntegrationComponentHolder.createSearchRepository()

    fun getGeneralSearchRepository(): GeneralSearchRepository {
        return generalSearchRepository
    }
}
