/*
 * Maps route classes to screen adapters. LibraryRoute resolves through a ScreenWrapper to a
 * fragment screen that builds a LocalMediaFragment.
 */
package defpackage

import kotlin.reflect.KClass

internal val screenAdapters: Map<KClass<out AndroidApiMarker>, ScreenAdapter> = mapOf(
    LibraryRoute::class to ScreenWrapper(::createNavigationEntry)
)

private fun createNavigationEntry(route: LibraryRoute) =
    fragmentScreen {
        // Constructs a new LocalMediaFragment each time this block runs.
        createFragment()
    }

private fun createFragment() =
    LocalMediaFragment()
