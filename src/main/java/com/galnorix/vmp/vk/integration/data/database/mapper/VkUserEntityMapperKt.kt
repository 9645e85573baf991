package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.db.vk.UserEntity
import com.galnorix.vmp.vk.integration.model.VkUser

fun VkUser.Extended.toUserEntity() = UserEntity(
    id = id,
    first_name = firstName,
    last_name = lastName,
    display_name = displayName,
    photo = photo200,
)

/**
 * The stored display_name is read back as screenName, and photo fills photo200.
 */
fun UserEntity.toVkUser() = VkUser.Extended(
    id = id,
    firstName = first_name,
    lastName = last_name,
    photo200 = photo,
    screenName = display_name
)
