/*
 * Navigation target for the add-to-playlist screen, carrying a list of TrackToPlaylistAdd entries.
 */
package com.galnorix.vmp.vk.navigation.playlist

import com.galnorix.vmp.common.navigation.entity.Direction

class VkAddToPlaylistScreenDirection(
    val tracksToAdd: List<TrackToPlaylistAdd>,
) : Direction
