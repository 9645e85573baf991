/*
 * Declares storage for saved search query strings: observing them, inserting or replacing a batch,
 * deleting a batch, and clearing everything.
 */
package com.galnorix.vmp.feature.vk.database.data.dao

import kotlinx.coroutines.flow.Flow

interface VkSearchQueryEntityDao {
    fun observeAll(): Flow<List<String>>

    suspend fun insertOrReplace(items: List<String>)

    suspend fun delete(items: List<String>)

    suspend fun deleteAll()
}
