/*
 * Stores favourites through the radio database's generated favourite-channel queries, where a
 * favourite is identified by the pair of channel id and station id. Batch insert and batch delete
 * each run inside one transaction, and both single insert and update route into insertAll.
 */
package com.galnorix.vmp.feature.radio.database.dao

import com.galnorix.vmp.common.database.ext.asFlow
import com.galnorix.vmp.db.radio.FavouriteChannelEntity
import com.galnorix.vmp.db.radio.RadioDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavouriteChannelDaoImpl(
    database: RadioDatabase,
) : FavouriteChannelDao {

    private val queries = database.favouriteChannelEntityQueries

    override fun isChannelFavourite(
        channelId: String,
        stationId: String,
    ): Flow<Boolean> {
        // Emits true while the query for this id and station returns at least one row, and false
        // when the result is empty.
        return queries.getByIdAndStationId(
            id = channelId,
            stationId = stationId
        )
            .asFlow()
            .map { it.isNotEmpty() }
    }

    override suspend fun insert(item: FavouriteChannelEntity) = insertAll(item)

    /**
     * Update re-runs the insert, which writes only id and stationId.
     */
    override suspend fun update(item: FavouriteChannelEntity) = insertAll(item)

    override suspend fun insertAll(items: List<FavouriteChannelEntity>) {
        queries.transaction {
            items.forEach {
                queries.insert(
                    id = it.id,
                    stationId = it.stationId
                )
            }
        }
    }

    override suspend fun deleteAll(items: List<FavouriteChannelEntity>) {
        queries.transaction {
            items.forEach {
                queries.delete(
                    id = it.id,
                    stationId = it.stationId
                )
            }
        }
    }

    override fun observeAll(): Flow<List<FavouriteChannelEntity>> {
        return queries.getAll().asFlow()
    }
}
