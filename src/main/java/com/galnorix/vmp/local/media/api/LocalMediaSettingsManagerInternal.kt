/*
 * Adds suspend setters to LocalMediaSettingsManager, each persisting one setting that the matching
 * observe flow then reflects.
 */
package com.galnorix.vmp.local.media.api

interface LocalMediaSettingsManagerInternal : LocalMediaSettingsManager {
    suspend fun setCachePlayedOption(cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption)
    suspend fun setOrderInsertPlace(orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace)
    suspend fun setOrderDirection(orderDirection: LocalMediaSettingsManager.OrderDirection)
}
