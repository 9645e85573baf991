/*
 * Builds the radio integration's objects from Dependencies: one cache manager with a one-day
 * duration, three JSON-backed key-value caches for the main page, station page and channel details
 * responses, and the three repositories exposed through RadioIntegrationComponent. Each object
 * sits in its own lazyNone holder and is read through .value by a getter. Building the radio
 * repository reads the cache manager and all three caches first, while the custom and favourite
 * channel repositories only take their DAO.
 */
package com.galnorix.vmp.feature.radio.intergration.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.vmp.common.cache.api.manager.CacheManager
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepositoryImpl
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepository
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepositoryImpl
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepository
import com.galnorix.vmp.feature.radio.intergration.data.remote.RadioRepositoryImpl
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioMainPageApiResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse
import kotlin.time.Duration.Companion.days

internal interface Module : RadioIntegrationComponent {
    /**
     * Delegating Dependencies to the passed object lets the companion builders use
     * cacheManagerFactory, the DAOs and remoteDataSource as plain members of Impl, with each read
     * going through the delegate's getter.
     */
    class Impl(private val dependencies: Dependencies) : Module, Dependencies by dependencies {

        /**
         * The cache holders come first because radioRepository's builder reads all four of them
         * through the private getters below.
         */
        private val radioCacheManager = lazyNone { createRadioCacheManager() }
        private val mainPageCache = lazyNone { createMainPageCache() }
        private val stationPageCache = lazyNone { createStationPageCache() }
        private val channelDetailsCache = lazyNone { createChannelDetailsCache() }

        private val customChannelsRepository = lazyNone { createCustomChannelsRepository() }
        private val favouriteChannelsRepository = lazyNone { createFavouriteChannelsRepository() }
        private val radioRepository = lazyNone { createRadioRepository() }

        /**
         * The builders are extension functions on Impl inside its companion, so they can call
         * Impl's private getters such as getRadioCacheManager.
         */
        companion object {
            /**
             * Passed to the cache manager as cacheDuration, so cached pages stay actual for one
             * day.
             */
            private val CACHE_DURATION = 1.days
            /**
             * cacheDuration takes a function, here one that always returns CACHE_DURATION.
             */
            private fun Impl.createRadioCacheManager(): CacheManager = cacheManagerFactory.createCacheManager(
                cacheDuration = { CACHE_DURATION }
            )

            /**
             * Each cache DAO gets a JSON value adapter made from the kotlinx serialization
             * serializer of its response class, so each DAO is typed to one response; the three
             * builders differ only in that class.
             */
            private fun Impl.createMainPageCache(): KeyValueCacheDao<RadioMainPageApiResponse> = keyValueCacheDaoFactory.create(
                valueAdapter = defaultJsonKeyValueAdapterFactory.createValueAdapter(
                    serializer = RadioMainPageApiResponse.serializer()
                )
            )

            private fun Impl.createStationPageCache(): KeyValueCacheDao<RadioStationPageResponse> = keyValueCacheDaoFactory.create(
                valueAdapter = defaultJsonKeyValueAdapterFactory.createValueAdapter(
                    serializer = RadioStationPageResponse.serializer()
                )
            )

            private fun Impl.createChannelDetailsCache(): KeyValueCacheDao<RadioChannelDetailsResponse> = keyValueCacheDaoFactory.create(
                valueAdapter = defaultJsonKeyValueAdapterFactory.createValueAdapter(
                    serializer = RadioChannelDetailsResponse.serializer()
                )
            )

            private fun Impl.createCustomChannelsRepository(): RadioCustomChannelsRepositoryImpl {
                return RadioCustomChannelsRepositoryImpl(customChannelDao)
            }

            private fun Impl.createFavouriteChannelsRepository(): RadioFavouriteChannelsRepositoryImpl {
                return RadioFavouriteChannelsRepositoryImpl(favouriteChannelDao)
            }

            /**
             * The repository gets the remote data source directly from Dependencies, and the cache
             * manager plus the three caches through the getters, so building it reads those four
             * holders.
             */
            private fun Impl.createRadioRepository(): RadioRepositoryImpl {
                return RadioRepositoryImpl(
                    radioCacheManager = getRadioCacheManager(),
                    radioRemoteDataSource = remoteDataSource,
                    mainPageResponseDao = getMainPageCache(),
                    stationPageResponseDao = getStationPageCache(),
                    channelDetailsResponseDao = getChannelDetailsCache()
                )
            }
        }

        /**
         * These private getters unwrap the holders for the builders; the three overrides below
         * form the module's public surface through RadioIntegrationComponent.
         */
        private fun getRadioCacheManager(): CacheManager {
            return radioCacheManager.value
        }

        private fun getMainPageCache(): KeyValueCacheDao<RadioMainPageApiResponse> {
            return mainPageCache.value
        }

        private fun getStationPageCache(): KeyValueCacheDao<RadioStationPageResponse> {
            return stationPageCache.value
        }

        private fun getChannelDetailsCache(): KeyValueCacheDao<RadioChannelDetailsResponse> {
            return channelDetailsCache.value
        }

        override fun getCustomChannelsRepository(): RadioCustomChannelsRepository {
            return customChannelsRepository.value
        }

        override fun getFavouriteChannelsRepository(): RadioFavouriteChannelsRepository {
            return favouriteChannelsRepository.value
        }

        override fun getRadioRepository(): RadioRepository {
            return radioRepository.value
        }
    }
}
