/*
 * Navigation target for one artist's screen, keyed only by artistId.
 */
package com.galnorix.vmp.vk.navigation.artist

import com.galnorix.vmp.common.navigation.entity.Direction

class VkArtistScreenDirection(
    val artistId: String,
) : Direction
