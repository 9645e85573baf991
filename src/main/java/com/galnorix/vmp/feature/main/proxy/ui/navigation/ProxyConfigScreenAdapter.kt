/*
 * Maps ProxyConfigScreenDirection to an adapter that turns the direction into a dialog screen
 * hosting a fresh ProxyConfigBottomSheetFragment. The map is internal so ProxyConfigInitializer
 * can register it.
 */
package com.galnorix.vmp.feature.main.proxy.ui.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import kotlin.reflect.KClass
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection
import com.galnorix.vmp.feature.main.proxy.ui.screen.proxyconfig.ProxyConfigBottomSheetFragment

/**
 * The key is the direction's class, and the adapter lambda is typed to that direction, so lookup
 * and lambda type must agree.
 */
internal val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    ProxyConfigScreenDirection::class to DataScreenAdapter { direction: ProxyConfigScreenDirection ->
        createScreen(direction)
    }
)

private fun createScreen(direction: ProxyConfigScreenDirection): Screen = dialogScreen { createFragment() }

private fun createFragment(): DialogFragment = ProxyConfigBottomSheetFragment()
