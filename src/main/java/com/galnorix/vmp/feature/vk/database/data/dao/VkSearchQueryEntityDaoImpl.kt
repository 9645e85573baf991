/*
 * Implements the search query store over VkDatabase's generated queries. Reads come out as a flow
 * of plain query strings taken from the entities. Each batch write runs all of its items inside
 * one transaction.
 */
package com.galnorix.vmp.feature.vk.database.data.dao

import com.galnorix.vmp.common.database.ext.asFlow
import com.galnorix.vmp.db.vk.VkDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class VkSearchQueryEntityDaoImpl(
    database: VkDatabase,
) : VkSearchQueryEntityDao {

    private val queries = database.vkSearchQueryEntityQueries

    /**
     * Built once at construction, so every observeAll call returns this same flow instance.
     */
    private val allQueries: Flow<List<String>> = queries
        .getAll()
        .asFlow()
        .map { entities -> entities.map { entity -> entity.query } }

    override fun observeAll(): Flow<List<String>> = allQueries

    override suspend fun insertOrReplace(items: List<String>) {
        // The whole batch is written in one transaction, and an empty list runs an empty
        // transaction.
        queries.transaction {
            items.forEach { item ->
                queries.insertOrReplace(
                    query = item,
                )
            }
        }
    }

    override suspend fun delete(items: List<String>) {
        // As with inserts, the deletes for the batch share one transaction.
        queries.transaction {
            items.forEach { item ->
                queries.delete(
                    query = item,
                )
            }
        }
    }

    override suspend fun deleteAll() {
        queries.deleteAll()
    }
}
