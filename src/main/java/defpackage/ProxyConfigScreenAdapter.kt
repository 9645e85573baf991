/*
 * Maps the ProxyConfigScreen type to an adapter that opens a new ProxyConfigBottomSheetFragment,
 * ignoring the screen's data.
 */
package defpackage

import kotlin.reflect.KClass

internal val proxyConfigScreens: Map<KClass<out Component>, ScreenAdapter> = mapOf(
    ProxyConfigScreen::class to ScreenWrapper(::proxyConfigNavigation)
)

fun proxyConfigNavigation(it: ProxyConfigScreen): NavigationEntry = ScreenRoutes.fragmentScreen { ProxyConfigBottomSheetFragment() }
