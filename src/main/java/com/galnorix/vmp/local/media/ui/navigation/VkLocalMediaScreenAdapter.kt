/*
 * Supplies the navigation mapping for the main local media screen. LocalMediaScreenDirection is
 * paired with a DataScreenAdapter that builds a fragment Screen holding a new LocalMediaFragment.
 * getScreenAdapters exposes this single-entry map, and LocalMediaScreenInitializer registers it at
 * startup.
 */
package com.galnorix.vmp.local.media.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.navigation.LocalMediaScreenDirection
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.local.media.ui.screen.LocalMediaFragment
import kotlin.reflect.KClass

private val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    LocalMediaScreenDirection::class to
            DataScreenAdapter(::localMediaScreen)
)

internal fun getScreenAdapters(): Map<KClass<out Direction>, BaseScreenAdapter> = screenAdapters

/**
 * The direction is not read, and the fragment is created without arguments.
 */
private fun localMediaScreen(direction: LocalMediaScreenDirection): Screen =
    fragmentScreen { createLocalMediaFragment() }

private fun createLocalMediaFragment(): Fragment = LocalMediaFragment()
