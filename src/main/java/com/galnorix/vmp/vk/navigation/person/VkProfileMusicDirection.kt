/*
 * Navigation target for a profile's music screen; profileId required, name nullable.
 */
package com.galnorix.vmp.vk.navigation.person

import com.galnorix.vmp.common.navigation.entity.Direction

class VkProfileMusicDirection(
    val profileId: String,
    val name: String?,
) : Direction
