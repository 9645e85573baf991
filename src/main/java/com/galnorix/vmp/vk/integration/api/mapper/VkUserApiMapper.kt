/*
 * Maps API user models to VkUser. Only the extended form keeps screenName, which becomes
 * displayName.
 */
package com.galnorix.vmp.vk.integration.api.mapper

import com.galnorix.vmp.plugin.vk.data.model.api.users.UserApi
import com.galnorix.vmp.vk.integration.model.VkUser

fun UserApi.Extended.toVkUserExtended() = VkUser.Extended(
    id = id,
    firstName = firstName,
    lastName = lastName,
    photo200 = photo200,
    displayName = screenName,
)

fun UserApi.Base.toVkUserBase() = VkUser.Base(
    id = id,
    firstName = firstName,
    lastName = lastName,
    photo200 = photo200,
)
