/*
 * Resolves a Direction to a Screen through a map of adapters keyed by direction class. The lookup
 * tries the exact runtime class first, then the first key the direction is an instance of;
 * findScreen then has that adapter build the screen and throws IllegalArgumentException when
 * nothing matches.
 */
package com.galnorix.vmp.common.navigation.matcher

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.screen.Screen
import kotlin.reflect.KClass

interface ScreenProvider {

    val screenAdapters: Map<KClass<out Direction>, BaseScreenAdapter>

    fun findScreen(direction: Direction): Screen {
        val screen = when (val screenAdapter = findScreenAdapter(direction)) {
            is DataScreenAdapter<*> -> (screenAdapter as DataScreenAdapter<Direction>).createScreen(direction)
            else -> null
        }

        return requireNotNull(screen) { "Screen not found by $direction" }
    }

    private fun findScreenAdapter(direction: Direction): BaseScreenAdapter {
        // Subtype fallback: an instance of a subclass of a registered class matches that key; with
        // several matching keys, map iteration order decides.
        val screenAdapter = screenAdapters[direction::class] ?: run {
            val directionTypeClass = screenAdapters.keys.find { directionTypeClass ->
                directionTypeClass.isInstance(direction)
            }

            requireNotNull(directionTypeClass) { "directionTypeClass not found by $direction" }

            requireNotNull(screenAdapters[directionTypeClass]) { "ScreenAdapter not found by $directionTypeClass" }
        }
        return screenAdapter
    }

    class Impl(
        override val screenAdapters: Map<KClass<out Direction>, BaseScreenAdapter>,
    ) : ScreenProvider

}
