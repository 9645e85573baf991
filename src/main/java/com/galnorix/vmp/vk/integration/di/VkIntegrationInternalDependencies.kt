package com.galnorix.vmp.vk.integration.di

import com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
import com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder

/**
 * Defines dependencies required by the VK Integration internals.
 *
 * By default each dependency is taken from the component of its component holder.
 * These dependencies include cache access, account management, and serialization utilities.
 */
@Suppress("RedundantInterfaceDeclarations")
internal interface VkIntegrationInternalDependencies {

    /**
     * Provides access to the key value cache dao factory
     */
    val keyValueCacheDaoFactory: KeyValueCacheDaoFactory
        get() = CommonCacheComponentHolder.component.keyValueCacheDaoFactory

    /**
     * Provides access to the VK account management functionality
     */
    val accountManager: VkAccountManager
        get() = VkAccountManagerComponentHolder.component.accountManager

    /**
     * Factory for creating JSON serialization adapters for cache storage
     */
    val jsonKeyValueAdapterFactory: DefaultJsonKeyValueAdapterFactory
        get() = CommonCacheComponentHolder.component.jsonKeyValueAdapterFactory

    /**
     * Default implementation that relies on external component providers
     */
    class Impl : VkIntegrationInternalDependencies
}
