/*
 * Turns a stored favourite channel entity into favourite channel info by copying the entity id as
 * channelId and passing its stationId through unchanged.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local.mapper

import com.galnorix.vmp.db.radio.FavouriteChannelEntity
import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo

object FavouriteChannelEntityMapper {

    fun toRadioFavouriteChannelInfo(entity: FavouriteChannelEntity): RadioFavouriteChannelInfo {
        return RadioFavouriteChannelInfo(
            channelId = entity.id,
            stationId = entity.stationId
        )
    }
}
