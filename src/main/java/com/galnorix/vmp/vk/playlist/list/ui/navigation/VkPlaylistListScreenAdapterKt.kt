/*
 * Routes the Section playlist direction to a fragment screen. createScreen builds a screen keyed
 * by the section, and its factory creates the fragment from the direction's title, subtitle and
 * section id.
 */
@file:JvmName("VkPlaylistListScreenAdapterKt")

package com.galnorix.vmp.vk.playlist.list.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistListScreenDirection
import com.galnorix.vmp.vk.playlist.list.ui.screen.VkPlaylistListFragment
import kotlin.reflect.KClass

/**
 * Only VkPlaylistListScreenDirection.Section has an entry in this map.
 */
internal val screenAdapters: Map<KClass<*>, DataScreenAdapter<*>> = mapOf(
    VkPlaylistListScreenDirection.Section::class to DataScreenAdapter(::createScreen)
)

/**
 * Sections get distinct keys because the key joins the class name with the section id. For
 * example, sectionId "a1" gives
 * "com.galnorix.vmp.vk.playlist.list.ui.screen.VkPlaylistListFragment: a1".
 */
internal fun createScreen(direction: VkPlaylistListScreenDirection.Section): Screen =
    fragmentScreen(screenKey = "${VkPlaylistListFragment::class.java.name}: ${direction.sectionId}") {
        createFragment(direction)
    }

internal fun createFragment(direction: VkPlaylistListScreenDirection.Section): Fragment {
    return VkPlaylistListFragment.newInstance(
        title = direction.title,
        subTitle = direction.subTitle,
        sectionId = direction.sectionId,
    )
}
