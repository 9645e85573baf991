package com.galnorix.vmp.vk.integration.api.mapper

import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import com.galnorix.vmp.vk.integration.model.VkUser

/**
 * Both mappers use photo200 as image; only the extended form carries screenName.
 */
fun UserApi.Extended.toVkUserExtended() = VkUser.Extended(
    userId = id,
    firstName = firstName,
    lastName = lastName,
    image = photo200,
    screenName = screenName,
)

fun UserApi.Base.toVkUserBase() = VkUser.Base(
    userId = id,
    firstName = firstName,
    lastName = lastName,
    image = photo200,
)
