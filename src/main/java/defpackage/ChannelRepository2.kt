/*
 * Declares storage for a station list and per-channel favourite flags, read as flows and written
 * by suspending calls.
 */
package defpackage

interface ChannelRepository2 {
    fun stations(): Flow<List<StationInfo>>
    fun isFavourite(channelId: String, stationId: String): Flow<Boolean>
    suspend fun addFavourite(channelId: String, stationId: String)
    suspend fun removeFavourite(channelId: String, stationId: String)
    suspend fun saveStations(list: List<StationInfo>)
}
