/*
 * Registers a screen adapter for artist list directions. It builds navigation screens keyed by the
 * fragment class name joined with the direction key. The fragment is created from the direction's
 * fields when the screen asks for it.
 */
package defpackage

import kotlin.reflect.KClass

val screenAdapters: Map<KClass<out Component>, MarkerInterface3> = mapOf(
    ArtistListNavigation.Direction::class to ScreenWrapper { fragment -> screenFor(fragment) }
)

fun screenFor(direction: ArtistListNavigation.Direction): NavScreen {
    return ScreenRoutes.screen(
        ArtistListFragment::class.java.name + ": " + direction.key
    ) { createFragment(direction) }
}

private fun createFragment(fragment: ArtistListNavigation.Direction): Fragment {
    return ArtistListFragment.create(
        fragment.first,
        fragment.second,
        fragment.key
    )
}
