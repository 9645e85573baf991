/*
 * Stores favourite channels through FavouriteChannelDao, keyed by channel id plus station id.
 * addFavourite wraps one pair in a list and calls saveChannels, so single and bulk writes share
 * the insertAll path. Reads map DAO entities to RadioFavouriteChannelInfo, and isFavourite returns
 * the DAO's flow unchanged.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.db.radio.FavouriteChannelEntity
import com.galnorix.vmp.feature.radio.database.dao.FavouriteChannelDao
import com.galnorix.vmp.feature.radio.intergration.data.local.mapper.FavouriteChannelEntityMapper
import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class RadioFavouriteChannelsRepositoryImpl(
    private val favouriteChannelDao: FavouriteChannelDao
) : RadioFavouriteChannelsRepository {

    override suspend fun saveChannels(channels: List<RadioFavouriteChannelInfo>) {
        favouriteChannelDao.insertAll(
            channels.map { FavouriteChannelEntity(it.channelId, it.stationId) }
        )
    }

    override fun observeFavourites(): Flow<List<RadioFavouriteChannelInfo>> {
        return favouriteChannelDao.observeAll()
            .map { items -> items.map(FavouriteChannelEntityMapper::toRadioFavouriteChannelInfo) }
    }

    override fun isFavourite(channelId: String, stationId: String): Flow<Boolean> {
        return favouriteChannelDao.isChannelFavourite(channelId, stationId)
    }

    override suspend fun addFavourite(channelId: String, stationId: String) {
        saveChannels(
            channels = singletonList(RadioFavouriteChannelInfo(channelId, stationId))
        )
    }

    override suspend fun removeFavourite(channelId: String, stationId: String) {
        // The entity is built from the two ids alone, so a row matches only if those fields
        // identify it.
        favouriteChannelDao.deleteAll(FavouriteChannelEntity(channelId, stationId))
    }

}
