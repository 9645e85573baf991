package com.galnorix.vmp.vk.integration.data.database.dao

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao

/**
 * Facade for managing library page cache for a specific user.
 *
 * Provides methods to build cache keys related to the user's library first page
 * and access the underlying cache DAO.
 */
interface VkLibraryPageDaoFacade {
    /** Returns the cache key for the library first page for the given user ID */
    fun getLibraryFirstPage(userId: String): String

    /** Underlying cache DAO for key-value storage operations */
    val cacheDao: KeyValueCacheDao<Any?>
}
