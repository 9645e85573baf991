/*
 * Custom channel data access: the CommonDao operations plus an upsert and a single-row delete by
 * channel id.
 */
package com.galnorix.vmp.feature.radio.database.dao

import com.galnorix.vmp.common.database.dao.CommonDao
import com.galnorix.vmp.db.radio.CustomChannelEntity

interface CustomChannelDao : CommonDao<CustomChannelEntity> {

    suspend fun upsert(entity: CustomChannelEntity)
    suspend fun deleteById(channelId: String)
}
