/*
 * Maps the group details navigation direction to a screen that shows VkGroupDetailsFragment for
 * the direction's group.
 */
package com.galnorix.vmp.vk.group.details.ui.navigation

import androidx.fragment.app.Fragment

import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.group.details.ui.screen.VkGroupDetailsFragment
import com.galnorix.vmp.vk.navigation.group.VkGroupDetailsDirection

/**
 * Карты адаптеров фрагментов
 */
private val screenAdapters = mapOf(Pair(VkGroupDetailsDirection::class, DataScreenAdapter(::createScreen)))

/**
 * Получение адаптеров фрагментов
 */
internal fun getScreenAdapters() = screenAdapters

/**
 * The key joins the fragment class name and the group id, as in "...VkGroupDetailsFragment: 42",
 * so each group gets its own key.
 */
fun createScreen(direction: VkGroupDetailsDirection): Screen {
    return fragmentScreen(
        screenKey = VkGroupDetailsFragment::class.java.name + ": " + direction.groupId,
        screen = { createFragment(direction) }
    )
}

/**
 * Runs only when the screen's lambda is invoked, not when the screen is created.
 */
private fun createFragment(direction: VkGroupDetailsDirection): Fragment {
    return VkGroupDetailsFragment.newInstance(direction.groupId)
}
