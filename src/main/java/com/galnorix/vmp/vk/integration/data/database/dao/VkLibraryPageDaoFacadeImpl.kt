/*
 * Supplies the library first page cache key by combining the ID_LIBRARY_FIRST_PAGE prefix with a
 * user ID, and passes the injected cache DAO through unchanged.
 */
package com.galnorix.vmp.vk.integration.data.database.dao

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.vmp.feature.vk.database.utils.VkCacheDatabaseUtils

internal class VkLibraryPageDaoFacadeImpl(
    override val cacheDao: KeyValueCacheDao<Any?>
): VkLibraryPageDaoFacade {
    override fun getLibraryFirstPage(userId: String) = VkCacheDatabaseUtils.buildCacheName(ID_LIBRARY_FIRST_PAGE, userId)
}
