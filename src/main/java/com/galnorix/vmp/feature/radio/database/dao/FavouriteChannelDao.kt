/*
 * Favourite channel data access: the CommonDao operations plus a Flow reporting whether a channel
 * and station pair is marked favourite.
 */
package com.galnorix.vmp.feature.radio.database.dao

import com.galnorix.vmp.common.database.dao.CommonDao
import com.galnorix.vmp.db.radio.FavouriteChannelEntity
import kotlinx.coroutines.flow.Flow

interface FavouriteChannelDao : CommonDao<FavouriteChannelEntity> {

    fun isChannelFavourite(
        channelId: String,
        stationId: String,
    ): Flow<Boolean>
}
