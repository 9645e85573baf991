/*
 * Keeps user-defined radio channels in the database through CustomChannelDao. Each write builds a
 * CustomChannelEntity and hands it to the DAO. Reads come from observeAll, and each emitted list
 * is mapped item by item to RadioChannelInfo. New channels get a random UUID string as their id,
 * while updates reuse the caller's id so the upsert targets that same row.
 */
package com.galnorix.vmp.feature.radio.intergration.data.local

import com.galnorix.vmp.db.radio.CustomChannelEntity
import com.galnorix.vmp.feature.radio.database.dao.CustomChannelDao
import com.galnorix.vmp.feature.radio.intergration.data.local.mapper.CustomChannelEntityToChannelInfoMapper
import com.galnorix.vmp.feature.radio.intergration.data.local.model.CustomChannelData
import com.galnorix.vmp.feature.radio.intergration.model.RadioChannelInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID

internal class RadioCustomChannelsRepositoryImpl(
    private val customChannelDao: CustomChannelDao
) : RadioCustomChannelsRepository {

    /**
     * This only inserts the given rows and deletes nothing, so rows missing from the list are
     * handled by whatever conflict rules the DAO's insertAll uses.
     */
    override suspend fun replaceChannels(channels: List<CustomChannelData>) {
        customChannelDao.insertAll(
            channels.map { CustomChannelEntity(it.id, it.title, it.streamUrl, it.coverUri) }
        )
    }

    override fun observeChannels(): Flow<List<RadioChannelInfo>> {
        return customChannelDao.observeAll()
            .map { items -> items.map(CustomChannelEntityToChannelInfoMapper::toRadioChannelInfo) }
    }

    override suspend fun addChannel(title: String, streamUrl: String, imageUri: String?) {
        val entity = CustomChannelEntity(
            id = generateId(),
            title = title,
            streamUrl = streamUrl,
            imageUri = imageUri
        )

        customChannelDao.insert(entity)
    }

    override suspend fun updateChannel(
        channelId: String,
        title: String,
        streamUrl: String,
        imageUri: String?
    ) {
        val entity = CustomChannelEntity(
            id = channelId,
            title = title,
            streamUrl = streamUrl,
            imageUri = imageUri
        )

        customChannelDao.upsert(entity)

    }

    override suspend fun removeChannel(channelId: String) {
        customChannelDao.deleteById(channelId)
    }

    /**
     * The id is random, so adding the same title and stream twice creates two separate rows.
     */
    private fun generateId(): String {
        return UUID.randomUUID().toString()
    }

}
