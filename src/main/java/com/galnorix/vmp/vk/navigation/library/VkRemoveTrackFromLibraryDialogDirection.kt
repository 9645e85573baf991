/*
 * Navigation target for a remove-from-library dialog, carrying the track's IDs plus display text.
 */
package com.galnorix.vmp.vk.navigation.library

import com.galnorix.vmp.common.navigation.entity.Direction

class VkRemoveTrackFromLibraryDialogDirection(
    val trackId: String,
    val trackOwnerId: String,
    val trackTitle: String,
    val trackOwnerName: String,
    val trackCover: String?,
) : Direction
