/*
 * Builds the VK Integration internals from a dependencies object: Impl creates the key-value cache
 * DAO, wraps it in the library page DAO facade and pairs that with a library state notifier, each
 * held in a lazy property. Construction then creates the library state handler, which forces all
 * three to be built at once.
 */
package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.vk.database.entity.common.VkPagedResponseEntity
import com.galnorix.vmp.feature.vk.database.entity.library.VkLibraryPageEntity
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacade
import com.galnorix.vmp.vk.integration.data.database.dao.VkLibraryPageDaoFacadeImpl
import com.galnorix.vmp.vk.integration.event.LibraryStateImpl
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal
import com.galnorix.vmp.vk.integration.internal.VkLibraryStateInternalHandlerImpl

/**
 * Internal module that manages the initialization and scoping of VK Integration dependencies within the feature.
 */
@Suppress("PrivatePropertyName")
internal interface VkIntegrationInternalModule : VkIntegrationInternalComponent {

    /**
     * Gets keyValueCacheDaoFactory, jsonKeyValueAdapterFactory and accountManager by delegating to
     * deps, so passing a different dependencies object changes where they come from.
     */
    class Impl(
        deps: VkIntegrationInternalDependencies
    ) : VkIntegrationInternalModule, VkIntegrationInternalDependencies by deps {

        private fun registerHandler() {
            // Reading libraryPageDaoFacade here builds cacheDao first, since createLibraryPageDao
            // needs it.
            VkLibraryStateInternalHandlerImpl(
                libraryPageDaoFacade = libraryPageDaoFacade,
                libraryStateNotifier = libraryStateNotifierInternal,
                vkAccountManager = accountManager
            )
        }

        // Key-value cache backing the library page dao
        val cacheDao by lazyNone {
            createCacheDao()
        }

        override val libraryPageDaoFacade: VkLibraryPageDaoFacade by lazyNone {
            createLibraryPageDao()
        }

        override val libraryStateNotifierInternal: LibraryStateNotifierInternal by lazyNone {
            createLibraryState()
        }

        // The handler is created once the lazy properties above are set up; its instance is not kept
        init {
            // Moving this block above the delegated properties would run it while their delegates
            // are still null.
            registerHandler()
        }

        private fun createLibraryPageDao() =
            VkLibraryPageDaoFacadeImpl(
                cacheDao = cacheDao
            )

        private fun createCacheDao() =
            keyValueCacheDaoFactory.create(
                jsonKeyValueAdapterFactory.createValueAdapter(
                    VkPagedResponseEntity.serializer(
                        VkLibraryPageEntity.serializer()
                    ),
                ) as KeyValueCacheDao.ValueAdapter<Any?>,
            )

        /**
         * Each Impl gets its own notifier, so updates reach only collectors of this module's state
         * flow.
         */
        private fun createLibraryState() = LibraryStateImpl()
    }
}
