/*
 * Stores and reads VK user rows through the SQLDelight-generated user entity queries of a
 * VkDatabase, writing through insertOrReplace and reading back one row or null.
 */
package com.galnorix.vmp.feature.vk.database.data.dao

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.galnorix.vmp.db.vk.UserEntity
import com.galnorix.vmp.db.vk.VkDatabase

@Suppress("UnusedFlow")
internal class VkUserEntityDaoImpl(database: VkDatabase) : VkUserEntityDao {

    private val queries = database.userEntityQueries

    override suspend fun upsert(userEntity: UserEntity) = queries.insertOrReplace(
        id = userEntity.id,
        firstName = userEntity.firstName,
        lastName = userEntity.lastName,
        screenName = userEntity.screenName,
        photo200 = userEntity.photo200
    )

    override suspend fun findById(userId: String): UserEntity? {
        // awaitAsOneOrNull returns null when no row has this id and throws if the query yields
        // more than one row.
        return queries.getById(userId).awaitAsOneOrNull()
    }
}
