/*
 * Maps the open-playlist-list direction class to a factory that builds a fragment screen keyed by
 * the fragment class name and the direction id.
 */
package defpackage

import kotlin.reflect.KClass

internal val screens: Map<KClass<out Direction>, ScreenFactory> = mapOf(
    VkPlaylistListDirection.Open::class to DirectionScreenFactory<VkPlaylistListDirection.Open> { direction ->
        fragmentScreen(VkPlaylistListFragment::class.java.name + ": " + direction.id) {
            VkPlaylistListFragment.newInstance(direction.ownerId, direction.listType, direction.id)
        }
    },
)
