package com.galnorix.vmp.feature.radio.intergration.data.remote

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelDetails
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioMainPageItem
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationPage
import com.galnorix.vmp.feature.radio.intergration.model.RadioTrack
import kotlinx.coroutines.flow.Flow

/**
 * Cached pages arrive as CacheFirstFetchResult, so a failed refresh comes as a value; on-air and
 * history flows poll and fall back to null or an empty list.
 */
interface RadioRepository {
    suspend fun fetchChannelStream(stationId: String, channelId: String): String
    /**
     * Each entry pairs a channel id with its station id, so the lookup needs both.
     */
    suspend fun fetchChannelsByIds(idWithStationId: List<Pair<String, String>>): List<RadioChannelInfo>
    fun observeStations(): Flow<CacheFirstFetchResult<List<RadioMainPageItem>>>
    fun observeChannelOnAir(
        stationId: String,
        channelId: String,
    ): Flow<RadioTrack?>

    fun observeStationPage(stationId: String): Flow<CacheFirstFetchResult<RadioStationPage>>
    fun observeChannelHistory(
        stationId: String,
        channelId: String,
    ): Flow<List<RadioTrack>>
    fun observeChannel(
        stationId: String,
        channelId: String,
    ): Flow<CacheFirstFetchResult<RadioChannelDetails>>
}
