/*
 * Declares saving a user entity and looking one up by id, which gives null when no entity matches.
 */
package com.galnorix.vmp.feature.vk.database.data.dao

import com.galnorix.vmp.db.vk.UserEntity

interface VkUserEntityDao {
    suspend fun upsert(userEntity: UserEntity)

    suspend fun findById(userId: String): UserEntity?
}
