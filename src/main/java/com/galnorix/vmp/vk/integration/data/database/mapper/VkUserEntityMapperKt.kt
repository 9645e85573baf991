/*
 * Extension functions that convert between the extended VK user model and the database UserEntity.
 * The model's displayName is written to screenName, and the other fields are copied one to one.
 */
package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.db.vk.UserEntity
import com.galnorix.vmp.vk.integration.model.VkUser

fun VkUser.Extended.toUserEntity() = UserEntity(
    id = id,
    firstName = firstName,
    lastName = lastName,
    screenName = displayName,
    photo200 = photo200,
)

/**
 * The stored screenName is read back as displayName.
 */
fun UserEntity.toVkUser() = VkUser.Extended(
    id = id,
    firstName = firstName,
    lastName = lastName,
    photo200 = photo200,
    displayName = screenName
)
