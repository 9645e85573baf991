/*
 * Navigation target for one playlist screen, keyed by id and ownerId; accessHash may be null.
 */
package com.galnorix.vmp.vk.navigation.playlist

import com.galnorix.vmp.common.navigation.entity.Direction

class VkPlaylistScreenDirection(
    val id: String,
    val ownerId: String,
    val accessHash: String?,
    val title: String? = null,
    val ownerName: String? = null,
    val coverUrl: String? = null,
) : Direction
