/*
 * Builds a new search repository on each call, and every one of them shares the single general
 * search repository from Dependencies.
 */
package com.galnorix.vmp.search.di

import com.galnorix.vmp.search.api.SearchRepository
import com.galnorix.vmp.search.api.SearchRepositoryImpl

object SearchComponentHolder {
    fun createRepository(): SearchRepository {
        return SearchRepositoryImpl(Dependencies.getGeneralSearchRepository())
    }
}
