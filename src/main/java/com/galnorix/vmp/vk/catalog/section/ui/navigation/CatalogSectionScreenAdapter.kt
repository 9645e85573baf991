/*
 * Maps a VkCatalogSectionDirection to a fragment screen that shows that catalog section.
 */
package com.galnorix.vmp.vk.catalog.section.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.catalog.section.ui.screen.CatalogSectionFragment
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection

private val screenAdapterMap = mapOf(
    VkCatalogSectionDirection::class to DataScreenAdapter(screen = ::createScreen)
)

fun createScreen(direction: VkCatalogSectionDirection): Screen {
    return fragmentScreen(
        screenKey = CatalogSectionFragment::class.java.name + direction.section,
        screen = { createFragment(direction) }
    )
}

private fun createFragment(direction: VkCatalogSectionDirection): Fragment {
    return CatalogSectionFragment.newInstance(
        title = direction.title,
        section = direction.section
    )
}

/**
 * Returns the same map on every call.
 */
internal fun getScreenAdapters() = screenAdapterMap
