/*
 * Maps VkLibraryDestination to a screen that creates a VkLibraryFragment.
 */
package defpackage

import kotlin.reflect.KClass

val screens: Map<KClass<out Destination>, ScreenAdapter> = mapOf(
    wrapDestination<VkLibraryDestination> {
        screen { VkLibraryFragment() }
    }
)
