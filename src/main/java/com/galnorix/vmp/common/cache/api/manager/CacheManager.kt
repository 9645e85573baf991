/*
 * Invalidates or fetches cache state for a collection of string keys.
 */
package com.galnorix.vmp.common.cache.api.manager

interface CacheManager {
    suspend fun invalidate(keys: Collection<String>)
    suspend fun fetch(keys: Collection<String>): Boolean
}
