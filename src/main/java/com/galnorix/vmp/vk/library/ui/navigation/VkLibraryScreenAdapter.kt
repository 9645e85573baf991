/*
 * Maps the VkLibraryDirection navigation key to a screen adapter that builds a fragment screen
 * hosting VkLibraryFragment, and exposes that map to the module's initializer.
 */
package com.galnorix.vmp.vk.library.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.library.ui.screen.VkLibraryFragment
import com.galnorix.vmp.vk.navigation.library.VkLibraryDirection
import kotlin.reflect.KClass

/**
 * Built once when the file loads, keyed by class and holding a single entry.
 */
private val screenAdapters: Map<KClass<*>, DataScreenAdapter<*>> = mapOf(
	VkLibraryDirection::class to DataScreenAdapter { direction: VkLibraryDirection -> createScreen(direction) }
)

internal fun getScreenAdapters(): Map<KClass<*>, DataScreenAdapter<*>> = screenAdapters

private fun createScreen(
	direction: VkLibraryDirection
): Screen = fragmentScreen { createFragment() }

private fun createFragment(): Fragment = VkLibraryFragment()
