/*
 * Navigation target for the search screen, with an optional query.
 */
package com.galnorix.vmp.vk.navigation.search

import com.galnorix.vmp.common.navigation.entity.Direction

class VkSearchDirection(
    val query: String?
) : Direction
