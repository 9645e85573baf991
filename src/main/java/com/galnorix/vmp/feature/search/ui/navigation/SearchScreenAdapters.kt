/*
 * Maps navigation directions to search screens. screenAdapters registers a DataScreenAdapter under
 * VkSearchDirection, and its lambda calls toScreen. toScreen wraps createFragment in a
 * fragmentScreen, and createFragment builds a SearchFragment from the direction's query.
 * SearchInitializer passes this map to ScreenProviderCollector.
 */
package com.galnorix.vmp.feature.search.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.feature.search.ui.SearchFragment
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection
import kotlin.reflect.KClass

/**
 * VkSearchDirection is the only direction in this map, so a request for any other direction class
 * finds no adapter here.
 */
val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    VkSearchDirection::class to DataScreenAdapter<VkSearchDirection> { direction -> toScreen(direction) }
)

fun toScreen(direction: VkSearchDirection): Screen {
    return fragmentScreen { createFragment(direction) }
}

fun createFragment(direction: VkSearchDirection): Fragment {
    return SearchFragment.newInstance(direction.query)
}
