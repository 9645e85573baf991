/*
 * Serves radio data in three ways. The main page, station pages and channel details are read
 * cache-first: a stored response from a key-value DAO, then a remote fetch that is saved back. The
 * on-air track and the channel history are polled on a timer. Stream URLs and channel lists are
 * plain one-shot suspend calls. Each cached resource builds its own DAO id and cache-manager key
 * from a distinct suffix, and raw responses are mapped to domain models only after the fetcher
 * emits. All three cached streams share one strategy constant.
 */
package com.galnorix.vmp.feature.radio.intergration.data.remote

import android.text.format.DateUtils
import com.galnorix.core.utils.coroutines.intervalFlow
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheDao
import com.galnorix.vmp.common.cache.api.dao.KeyValueCacheModel
import com.galnorix.vmp.common.cache.api.manager.CacheManager
import com.galnorix.vmp.common.cache.api.manager.fetchKey
import com.galnorix.vmp.common.cache.api.manager.invalidateKey
import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.common.cache.strategy.CacheFirstNetworkFetcher
import com.galnorix.vmp.common.cache.strategy.mapSuccess
import com.galnorix.vmp.common.network.ext.dataOrNull
import com.galnorix.vmp.common.network.ext.dataOrThrow
import com.galnorix.vmp.feature.radio.database.utils.RadioCacheDatabaseUtils
import com.galnorix.vmp.feature.radio.intergration.mapper.ChannelDetailsMapper
import com.galnorix.vmp.feature.radio.intergration.mapper.ChannelInfoMapper
import com.galnorix.vmp.feature.radio.intergration.mapper.MainPageItemMapper
import com.galnorix.vmp.feature.radio.intergration.mapper.RadioTrackMapper
import com.galnorix.vmp.feature.radio.intergration.mapper.StationPageMapper
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelDetails
import com.galnorix.vmp.feature.radio.intergration.model.RadioMainPageItem
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationPage
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack
import com.galnorix.vmp.plugin.radio.api.data.RadioRemoteDataSource
import com.galnorix.vmp.plugin.radio.api.model.RadioChannelDetailsResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioMainPageApiResponse
import com.galnorix.vmp.plugin.radio.api.model.RadioStationPageResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RadioRepositoryImpl(
    private val radioCacheManager: CacheManager,
    private val radioRemoteDataSource: RadioRemoteDataSource,
    private val mainPageResponseDao: KeyValueCacheDao<RadioMainPageApiResponse>,
    private val stationPageResponseDao: KeyValueCacheDao<RadioStationPageResponse>,
    private val channelDetailsResponseDao: KeyValueCacheDao<RadioChannelDetailsResponse>,
) : RadioRepository {

    /**
     * Uses List equality, which compares size and then each element with equals, so history lists
     * built from equal tracks count as unchanged.
     */
    private fun areListsEquivalent(
        oldList: List<Any?>,
        newList: List<Any?>,
    ): Boolean = oldList == newList

    override fun observeStations(): Flow<CacheFirstFetchResult<List<RadioMainPageItem>>> {
        // The cache-manager key and the DAO row id differ only in prefix, so the two stores never
        // share an entry name.
        val cacheKey = RadioCacheDatabaseUtils.buildCacheKey("key.main_page")
        val cacheId = RadioCacheDatabaseUtils.buildCacheKey("id.main_page")
        // The lambdas run in this order: read the cached response, fetch remotely and throw on
        // failure, query the cache manager for the key, then persist the response.
        return CacheFirstNetworkFetcher.fetchCacheThenRemote(
            { mainPageResponseDao.getById(cacheId)?.value },
            { radioRemoteDataSource.mainPage().dataOrThrow() },
            { radioCacheManager.fetchKey(cacheKey) },
            {
                // The response is written before the key is invalidated, so the stored row already
                // holds the new data when the key changes.
                mainPageResponseDao.save(KeyValueCacheModel(cacheId, it))
                radioCacheManager.invalidateKey(cacheKey)
            },
            fetchingStrategy,
        ).map { result ->
            result.mapSuccess { mainPage ->
                mainPage.items.map { item -> MainPageItemMapper.map(item) }
            }
        }
    }

    /**
     * Polls every 30,000 ms. Identical consecutive tracks are emitted once. A failed poll yields
     * null, which is emitted if the last value was a track.
     */
    override fun observeChannelOnAir(
        stationId: String,
        channelId: String,
    ): Flow<RadioTrack?> = intervalFlow(30_000L) {
        // Polling failures are swallowed; cancellation is propagated.
        try {
            fetchChannelOnAir(stationId, channelId)
        } catch (e: Exception) {
            // On the JVM, kotlinx's CancellationException is an alias of this class, so coroutine
            // cancellation is rethrown instead of being turned into null.
            if (e is CancellationException) throw e
            null
        }
    }.distinctUntilChanged()

    override fun observeStationPage(stationId: String): Flow<CacheFirstFetchResult<RadioStationPage>> {
        // The station id goes into both names; for example, station "42" gives
        // "key.station_page_42" and "id.station_page_42" before buildCacheKey.
        val cacheKey = RadioCacheDatabaseUtils.buildCacheKey("key.station_page_$stationId")
        val cacheId = RadioCacheDatabaseUtils.buildCacheKey("id.station_page_$stationId")
        return CacheFirstNetworkFetcher.fetchCacheThenRemote(
            { stationPageResponseDao.getById(cacheId)?.value },
            { radioRemoteDataSource.stationPage(stationId).dataOrThrow() },
            { radioCacheManager.fetchKey(cacheKey) },
            {
                stationPageResponseDao.save(KeyValueCacheModel(cacheId, it))
                radioCacheManager.invalidateKey(cacheKey)
            },
            fetchingStrategy,
        ).map { result ->
            result.mapSuccess(StationPageMapper::map)
        }
    }

    /**
     * Polls once a minute. A failure gives an empty list, which is emitted only if the previous
     * list was not empty.
     */
    override fun observeChannelHistory(stationId: String, channelId: String): Flow<List<RadioTrack>> = intervalFlow(DateUtils.MINUTE_IN_MILLIS) {
        // Polling failures fall back to an empty list; cancellation is propagated.
        try {
            fetchChannelHistory(
                stationId = stationId,
                channelId = channelId,
            )
        } catch (e: Exception) {
            // Rethrowing keeps the interval flow cancellable; other exceptions never reach the
            // collector.
            if (e is CancellationException) throw e
            emptyList()
        }
    }.distinctUntilChanged { old, new -> areListsEquivalent(old, new) }

    /**
     * Unlike the polling flows, a failed response is not caught here and reaches the caller
     * through dataOrThrow.
     */
    override suspend fun fetchChannelStream(stationId: String, channelId: String): String = radioRemoteDataSource.channelStream(
        stationId = stationId,
        channelId = channelId,
    ).dataOrThrow().stream

    /**
     * A failed or missing response becomes an empty list through dataOrNull and orEmpty, so
     * callers cannot tell failure from no results.
     */
    override suspend fun fetchChannelsByIds(idWithStationId: List<Pair<String, String>>) = radioRemoteDataSource.channelByIds(idWithStationId)
        .dataOrNull().orEmpty()
        .map { station -> ChannelInfoMapper.map(station) }

    /**
     * Throws on a failed response; observeChannelHistory turns that into an empty list.
     */
    private suspend fun fetchChannelHistory(
        stationId: String,
        channelId: String,
    ): List<RadioTrack> = radioRemoteDataSource.channelHistory(stationId, channelId)
        .dataOrThrow()
        .map { RadioTrackMapper.map(it) }

    override fun observeChannel(
        stationId: String,
        channelId: String,
    ): Flow<CacheFirstFetchResult<RadioChannelDetails>> {
        // Station and channel ids are joined by an underscore; for example, "s1" and "c2" give
        // "key.channel_details_s1_c2".
        val cacheKey = RadioCacheDatabaseUtils.buildCacheKey("key.channel_details_${stationId}_$channelId")
        val cacheId = RadioCacheDatabaseUtils.buildCacheKey("id.channel_details_${stationId}_$channelId")
        return CacheFirstNetworkFetcher.fetchCacheThenRemote(
            { channelDetailsResponseDao.getById(cacheId)?.value },
            { radioRemoteDataSource.channelDetails(stationId, channelId).dataOrThrow() },
            { radioCacheManager.fetchKey(cacheKey) },
            {
                channelDetailsResponseDao.save(KeyValueCacheModel(cacheId, it))
                radioCacheManager.invalidateKey(cacheKey)
            },
            fetchingStrategy,
        ).map { result ->
            result.mapSuccess(ChannelDetailsMapper::map)
        }
    }

    /**
     * A response without data becomes null instead of an exception, and the polling loop emits
     * that null as no track.
     */
    private suspend fun fetchChannelOnAir(
        stationId: String,
        channelId: String,
    ): RadioTrack? = radioRemoteDataSource.channelOnAir(stationId = stationId, channelId = channelId)
        .dataOrNull()
        ?.let { track -> RadioTrackMapper.map(track) }

    companion object {

        /**
         * The main page, station page and channel details fetches all pass this one strategy to
         * fetchCacheThenRemote.
         */
        private val fetchingStrategy = CacheFirstNetworkFetcher.Strategy.CACHE_FIRST_NETWORK_ONCE
    }
}
