/*
 * Supplies the search repository; every read of the getter builds a new
 * YouTubeSearchRepositoryImpl over a freshly requested SearchPageApi.
 */
package com.galnorix.vmp.youtube.integration.di

import com.galnorix.vmp.youtube.integration.api.search.YouTubeSearchRepository
import com.galnorix.vmp.youtube.integration.api.search.YouTubeSearchRepositoryImpl

internal object YouTubeIntegrationComponentHolder {

    val searchRepository: YouTubeSearchRepository
        get() = YouTubeSearchRepositoryImpl(
            searchRepository = Dependencies.searchPageApi
        )
}
