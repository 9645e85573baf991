/*
 * Links the VkArtistScreenDirection type to an adapter that turns each such direction into a
 * fragment screen showing VkArtistFragment for the direction's artist.
 */
package com.galnorix.vmp.vk.artist.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.artist.ui.screen.VkArtistFragment
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection

private val artistScreenFunction: (direction: VkArtistScreenDirection) -> Screen = { createArtistScreen(it) }

internal val screenAdapters = mapOf(
    VkArtistScreenDirection::class to DataScreenAdapter(artistScreenFunction)
)

private fun createArtistScreen(direction: VkArtistScreenDirection): Screen = fragmentScreen(
    screenKey = "${VkArtistFragment::class.java.name}: ${direction.artistId}",
    screen = { createArtistFragment(direction) }
)

private fun createArtistFragment(direction: VkArtistScreenDirection): Fragment = VkArtistFragment.newInstance(direction.artistId)
