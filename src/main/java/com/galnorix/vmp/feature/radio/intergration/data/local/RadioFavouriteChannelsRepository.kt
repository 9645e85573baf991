/*
 * Declares storage for favourite channels, each keyed by a channel id plus station id, with bulk
 * save, add, remove and status flows.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local

import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo
import kotlinx.coroutines.flow.Flow

interface RadioFavouriteChannelsRepository {

    suspend fun saveChannels(channels: List<RadioFavouriteChannelInfo>)
    fun observeFavourites(): Flow<List<RadioFavouriteChannelInfo>>
    fun isFavourite(channelId: String, stationId: String): Flow<Boolean>
    suspend fun addFavourite(channelId: String, stationId: String)
    suspend fun removeFavourite(channelId: String, stationId: String)

}
