/*
 * Navigation target for a group's details screen, keyed by groupId.
 */
package com.galnorix.vmp.vk.navigation.group

import com.galnorix.vmp.common.navigation.entity.Direction

class VkGroupDetailsDirection(
    val groupId: String,
): Direction
