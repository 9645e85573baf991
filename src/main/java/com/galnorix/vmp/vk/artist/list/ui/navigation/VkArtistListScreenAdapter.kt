/*
 * Turns a VkArtistListScreenDirection.Section into a fragment screen: screenAdapters binds the
 * direction class to a DataScreenAdapter that calls createScreen, which builds a fragmentScreen
 * keyed per section whose factory creates VkArtistListFragment from the section's title, subtitle
 * and id.
 */
package com.galnorix.vmp.vk.artist.list.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.artist.list.ui.screen.VkArtistListFragment
import com.galnorix.vmp.vk.navigation.artist.VkArtistListScreenDirection

/**
 * Keyed by the direction's class, so every Section, whatever its id, resolves to this one adapter.
 */
internal val screenAdapters = mapOf(
    VkArtistListScreenDirection.Section::class to DataScreenAdapter(::createScreen)
)

fun createScreen(direction: VkArtistListScreenDirection.Section): Screen {
    // The sectionId in the tag gives each section its own tag, e.g.
    // "com.galnorix.vmp.vk.artist.list.ui.screen.VkArtistListFragment: 7" for sectionId 7.
    return fragmentScreen(
        screenKey = VkArtistListFragment::class.java.name + ": " + direction.sectionId,
        screen = { createFragment(direction) }
    )
}

fun createFragment(section: VkArtistListScreenDirection.Section): Fragment {
    return VkArtistListFragment.newInstance(section.title, section.subTitle, section.sectionId)
}
