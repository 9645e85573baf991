/*
 * Singleton navigation target for the VK account settings screen, with no arguments.
 */
package com.galnorix.vmp.vk.navigation.account

import com.galnorix.vmp.common.navigation.entity.Direction

object VkAccountSettingsDirection : Direction
