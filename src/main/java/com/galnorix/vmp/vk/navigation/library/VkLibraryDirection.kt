/*
 * Singleton navigation target for the VK library screen, carrying no arguments.
 */
package com.galnorix.vmp.vk.navigation.library

import com.galnorix.vmp.common.navigation.entity.Direction

object VkLibraryDirection : Direction
