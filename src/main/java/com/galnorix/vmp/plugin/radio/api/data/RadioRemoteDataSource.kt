package com.galnorix.vmp.plugin.radio.api.data

/**
 * Channels are always addressed by station ID together with channel ID. Every call wraps its
 * outcome in DataResult.
 */
interface RadioRemoteDataSource {
    suspend fun getStations(): DataResult<List<RadioStation>>

    suspend fun getStation(stationId: String): DataResult<PartialRadioStation>

    suspend fun getStationsByIds(idWithStationId: List<Pair<String, String>>): DataResult<List<PartialRadioStation>>

    suspend fun getChannel(stationId: String, channelId: String): DataResult<FullRadioChannel>

    suspend fun getChannelInfo(stationId: String, channelId: String): DataResult<RadioStationChannel>

    suspend fun getChannelStreams(stationId: String, channelId: String): DataResult<List<RadioStreamData>>

    suspend fun getChannelSchedule(stationId: String, channelId: String): DataResult<RadioChannelSchedule>
}
