/*
 * Exposes read-only local media settings, each as a Flow of enum values to observe: played-item
 * caching, insert place and order direction, with no setters here.
 */
package com.galnorix.vmp.local.media.api

import kotlinx.coroutines.flow.Flow

interface LocalMediaSettingsManager {
    enum class CachePlayedOption {
        ALL,
        FROM_LIBRARY,
        NONE
    }

    enum class OrderInsertPlace {
        TOP,
        BOTTOM
    }

    enum class OrderDirection {
        NORMAL,
        REVERSED
    }

    fun observeOrderDirection(): Flow<OrderDirection>
    fun observeCachePlayedOption(): Flow<CachePlayedOption>
    fun observeOrderInsertPlace(): Flow<OrderInsertPlace>
}
