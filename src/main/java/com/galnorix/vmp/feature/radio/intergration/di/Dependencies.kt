/*
 * Lists what the radio integration needs from outside itself: three cache factories, the radio
 * remote data source and the two radio channel DAOs. Impl fills each one by reading it from the
 * shared cache component, the radio plugin component or the radio database component, so those
 * holders must be ready before any value is read.
 */
package com.galnorix.vmp.feature.radio.intergration.di

import com.galnorix.vmp.feature.radio.database.dao.CustomChannelDao
import com.galnorix.vmp.feature.radio.database.dao.FavouriteChannelDao

internal interface Dependencies {

    val cacheManagerFactory: com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory

    val keyValueCacheDaoFactory: com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory

    val defaultJsonKeyValueAdapterFactory: com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory

    val remoteDataSource: com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource

    val favouriteChannelDao: FavouriteChannelDao

    val customChannelDao: CustomChannelDao

    /**
     * Each property is a custom getter with no backing field, so every read walks the holder chain
     * again and returns whatever that holder gives at that moment; nothing is stored here.
     */
    class Impl : Dependencies {
        override val cacheManagerFactory: com.galnorix.vmp.common.cache.api.manager.CacheManagerFactory
            get() = com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
                .instance
                .component
                .cacheManagerFactory

        override val keyValueCacheDaoFactory: com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDaoFactory
            get() = com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
                .instance
                .component
                .keyValueCacheDaoFactory

        override val defaultJsonKeyValueAdapterFactory: com.galnorix.vmp.common.cache.api.dao.DefaultJsonKeyValueAdapterFactory
            get() = com.galnorix.vmp.common.cache.di.CommonCacheComponentHolder
                .instance
                .component
                .jsonKeyValueAdapterFactory

        /**
         * Unlike the three cache values, the plugin and database components are reached without an
         * instance step on their holder.
         */
        override val remoteDataSource: com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource
            get() = com.galnorix.vmp.plugin.radio.di.RadioPluginComponentHolder
                .component
                .remoteDataSource

        override val favouriteChannelDao: FavouriteChannelDao
            get() = com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentHolder
                .component
                .favouriteChannelDao

        override val customChannelDao: CustomChannelDao
            get() = com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentHolder
                .component
                .customChannelDao
    }
}
