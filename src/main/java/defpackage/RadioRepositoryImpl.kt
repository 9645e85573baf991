/*
 * Serves radio data by combining a remote station API with local caches. The main page, station
 * page and channel details go through CacheFirstFetcher under one shared policy: it reads a stored
 * response from an EntityDao by id, checks a separate key in the cache collection, and on a
 * network fetch writes the response and then touches that key. Track lookups always go to the
 * network. The on-air and history flows re-run them on a timer, turn failures into fallback values
 * and drop repeated results.
 */
package defpackage

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class RadioRepositoryImpl(
    private val radioCacheManager: CacheCollectionDao,
    private val radioRemoteDataSource: StationApi,
    private val mainPageResponseDao: EntityDao,
    private val stationPageResponseDao: EntityDao,
    private val channelDetailsResponseDao: EntityDao
) : ChannelRepository {
    override suspend fun channelOnAir(
        stationId: String,
        channelId: String
    ): RadioTrack? {
        // This uses dataOrNull, unlike channelStream and channelHistory, so a null result skips
        // the mapping and returns null instead of throwing.
        return radioRemoteDataSource.channelOnAir(stationId, channelId).dataOrNull()?.let {
            TrackMapper3.toDomain(it)
        }
    }

    override suspend fun channelStream(stationId: String, channelId: String): String? {
        // The returned stream may be null even when the response data is present.
        return radioRemoteDataSource.channelStream(stationId, channelId).dataOrThrow().stream
    }

    override suspend fun channelHistory(stationId: String, channelId: String): List<RadioTrack> {
        return radioRemoteDataSource.channelHistory(stationId, channelId).dataOrThrow().map {
            TrackMapper3.toDomain(it)
        }
    }

    override fun stationPage(stationId: String): Flow<RadioStationPage?> {
        // Each page has two strings: the key marks its entry in radioCacheManager, and the id
        // addresses the stored response in stationPageResponseDao. Both include stationId, so each
        // station is cached separately.
        val key = RadioCacheKeys.build("key.station_page_$stationId")
        val id = RadioCacheKeys.build("id.station_page_$stationId")
        return StationPageFlow(
            flow = CacheFirstFetcher.fetch(
                loadFromCache = {
                    stationPageResponseDao.get(id)?.value
                },
                fetchFromNetwork = { radioRemoteDataSource.stationPage(stationId).dataOrThrow() },
                isMapEntryExisting = { radioCacheManager.hasEntry(key) },
                storeInCache = {
                    stationPageResponseDao.put(
                        TypedKeyValue(id,
                            it
                        )
                    )
                    radioCacheManager.touchEntry(key)
                },
                fetchPolicy = DEFAULT_POLICY
            )
        )
    }

    override fun channelDetails(stationId: String, channelId: String): Flow<RadioChannelDetails?> {
        // Both station and channel ids are joined with underscores, so station "a" and channel "b"
        // give "key.channel_details_a_b".
        val key = RadioCacheKeys.build("key.channel_details_${stationId}_${channelId}")
        val id = RadioCacheKeys.build("id.channel_details_${stationId}_${channelId}")
        return ChannelDetailsFlow(
            flow = CacheFirstFetcher.fetch(
                loadFromCache = {
                    channelDetailsResponseDao.get(id)?.value
                },
                fetchFromNetwork = {
                    radioRemoteDataSource.channelDetails(stationId, channelId).dataOrThrow()
                },
                isMapEntryExisting = { radioCacheManager.hasEntry(key) },
                storeInCache = {
                    channelDetailsResponseDao.put(TypedKeyValue(id, it))
                    radioCacheManager.touchEntry(key)
                },
                fetchPolicy = DEFAULT_POLICY)
        )
    }

    override suspend fun channelsByIds(idWithStationId: List<String>): List<ChannelInfo> {
        // A missing result becomes an empty list through orEmpty, so callers never receive null.
        return radioRemoteDataSource.channelsByIds(idWithStationId).dataOrNull().orEmpty().map {
            ChannelMapper3.toDomain(it)
        }
    }

    override fun mainPage(): Flow<RadioMainPageApiResponse?> {
        // The main page takes no parameters, so one fixed key and id cover it.
        val key = RadioCacheKeys.build("key.main_page")
        val id = RadioCacheKeys.build("id.main_page")
        return MainPageFlow(
            CacheFirstFetcher.fetch(
                loadFromCache = {
                    mainPageResponseDao.get(id)?.value
                },
                fetchFromNetwork = {
                    radioRemoteDataSource.mainPage().dataOrThrow()
                },
                isMapEntryExisting = { radioCacheManager.hasEntry(key) },
                storeInCache = {
                    mainPageResponseDao.put(TypedKeyValue(id, it))
                    radioCacheManager.touchEntry(key)
                },
                fetchPolicy = DEFAULT_POLICY)
        )
    }

    override fun channelOnAirFlow(
        stationId: String,
        channelId: String
    ): Flow<RadioTrack?> {
        // The lookup is repeated every 30_000 ms (30 seconds). distinctUntilChanged then holds
        // back a track equal to the one just emitted.
        return polling(intervalMillis = 30_000L) {
            try {
                channelOnAir(stationId, channelId)
            } catch (e: Exception) {
                // Cancellation is rethrown so that stopping the collector ends the polling. Any
                // other failure is emitted as null, meaning nothing on air.
                if (e is CancellationException) throw e
                null
            }
        }.distinctUntilChanged()
    }

    override fun channelHistoryFlow(
        stationId: String,
        channelId: String
    ): Flow<List<RadioTrack>> {
        // History is polled every 60 seconds. Consecutive lists are compared with isSameList
        // rather than plain equality.
        return polling(intervalMillis = 60_000L) {
            try {
                channelHistory(stationId, channelId)
            } catch (e: Exception) {
                // As in channelOnAirFlow, cancellation propagates, and any other failure yields an
                // empty history.
                if (e is CancellationException) throw e
                listOf()
            }
        }.distinctUntilChanged { old, new -> isSameList(old, new) }
    }

    /**
     * The comparison is delegated entirely to ResultUtils.areSame.
     */
    private fun isSameList(a: List<*>, b: List<*>): Boolean = ResultUtils.areSame(a, b)

    companion object {
        // All three cached page flows share this cache-first, network-once policy.
        private val DEFAULT_POLICY: CacheFirstFetcher.FetchPolicy = CacheFirstFetcher.FetchPolicy.CACHE_FIRST_NETWORK_ONCE
    }
}
