/*
 * Maps the settings direction type to an adapter that builds a fragment-backed Screen, so
 * navigating to SettingsScreenDirection opens a new SettingsScreenFragment.
 */
package com.galnorix.vmp.feature.settings.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import kotlin.reflect.KClass
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.feature.settings.ui.screen.SettingsScreenFragment

/**
 * Keys are Direction classes, so a direction can be matched to its adapter by type; this map is
 * what SettingsScreenInitializer hands to the collector.
 */
internal val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    SettingsScreenDirection::class to DataScreenAdapter<SettingsScreenDirection> { createScreen(it) }
)

/**
 * The direction is an object with no data, so every call builds the same kind of screen.
 */
private fun createScreen(direction: SettingsScreenDirection): Screen = fragmentScreen {
    createFragment()
}

@Suppress("unused")
private fun createFragment(): Fragment {
    return SettingsScreenFragment()
}
