package com.galnorix.vmp.search.api

/**
 * Implementations may suspend; the call returns nothing to the caller.
 */
interface SearchRepository {
    suspend fun getContent()
}
