/*
 * Declares the channel data source. Flows observe the library, a station, a channel's state and
 * channels, and the first three wrap their values in Result. Suspend calls look up channels and
 * names once, and fetch station items from id pairs.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

interface ChannelRepository {
    fun observeLibrary(): Flow<Result<List<LibraryItem>>>
    fun observeStation(stationId: String): Flow<Result<StationWithChannels>>
    fun observeChannelState(stationId: String, channelId: String): Flow<Result<StationChannelState>>
    fun observeChannel(stationId: String, channelId: String): Flow<StationChannel>
    fun observeChannels(stationId: String, channelId: String): Flow<List<StationChannel>>
    suspend fun getChannel(stationId: String, channelId: String): StationChannel?
    suspend fun getChannels(stationId: String, channelId: String): List<StationChannel>
    suspend fun getChannelName(stationId: String, channelId: String): String
    suspend fun getStationItems(idWithStationId: List<Pair<String, String>>): List<StationItem2>
}
