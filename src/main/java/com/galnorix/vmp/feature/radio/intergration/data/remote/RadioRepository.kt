package com.galnorix.vmp.feature.radio.intergration.data.remote

import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelDetailsInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioIdWithStationId
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationInfo
import com.galnorix.vmp.feature.radio.intergration.model.RadioStationsInfo
import kotlinx.coroutines.flow.Flow

/**
 * Every call returns Result, so failures arrive as values rather than thrown exceptions. Observed
 * values may also be null inside a success.
 */
interface RadioRepository {
    suspend fun fetchChannelDetails(stationId: String, channelId: String): Result<Unit>
    /**
     * Each entry pairs a channel id with its station id, so removal needs both.
     */
    suspend fun removeFavourites(idWithStationId: List<RadioIdWithStationId>): Result<Unit>
    fun observeStations(): Flow<Result<RadioStationsInfo?>>
    fun observeStationChannels(
        stationId: String,
        channelId: String,
    ): Flow<Result<Pair<RadioStationInfo?, List<RadioChannelInfo>>>>

    fun observeStationPage(stationId: String): Flow<Result<RadioStationInfo?>>
    fun observeChannelDetails(
        stationId: String,
        channelId: String,
    ): Flow<Result<RadioChannelDetailsInfo?>>
    fun observeChannel(
        stationId: String,
        channelId: String,
    ): Flow<Result<RadioChannelInfo?>>
}
