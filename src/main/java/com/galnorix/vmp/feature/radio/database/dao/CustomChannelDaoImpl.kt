/*
 * Stores custom channels through the radio database's generated custom-channel queries. Inserting
 * one item and every delete funnel into the batch methods, and each batch runs its loop inside one
 * transaction.
 */
package com.galnorix.vmp.feature.radio.database.dao

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.database.ext.asFlow
import com.galnorix.vmp.db.radio.CustomChannelEntity
import com.galnorix.vmp.db.radio.RadioDatabase
import kotlinx.coroutines.flow.Flow

class CustomChannelDaoImpl(
    radioDatabase: RadioDatabase
) : CustomChannelDao {

    private val queries = radioDatabase.customChannelEntityQueries

    override suspend fun insert(item: CustomChannelEntity) = insertAll(item)

    /**
     * Update goes through upsert, so both run the same update query keyed by id.
     */
    override suspend fun update(item: CustomChannelEntity) = upsert(item)

    override suspend fun insertAll(items: List<CustomChannelEntity>) {
        queries.transaction {
            items.forEach {
                queries.insert(
                    id = it.id,
                    title = it.title,
                    streamUrl = it.streamUrl,
                    imageUri = it.imageUri
                )
            }
        }
    }

    override fun observeAll(): Flow<List<CustomChannelEntity>> {
        return queries.getAll().asFlow()
    }

    /**
     * Overwrites the title, stream URL and image URI of the row whose id equals entity.id.
     */
    override suspend fun upsert(entity: CustomChannelEntity) {
        return queries.update(
            title = entity.title,
            streamUrl = entity.streamUrl,
            imageUri = entity.imageUri,
            id = entity.id,
        )
    }

    /**
     * Not declared on the interface; removes every given id inside one transaction.
     */
    suspend fun deleteById(channelIds: List<String>) {
        queries.transaction {
            channelIds.forEach { channelId ->
                queries.delete(channelId)
            }
        }
    }

    override suspend fun deleteAll(items: List<CustomChannelEntity>) {
        deleteById(items.map { it.id })
    }

    /**
     * Wraps the id in a one-element list, so single and batch deletes share one code path.
     */
    override suspend fun deleteById(channelId: String) {
        deleteById(singletonList(channelId))
    }
}
