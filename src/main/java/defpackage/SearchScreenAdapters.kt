/*
 * Maps each search Direction class to a ScreenWrapper that builds its navigation entry by wrapping
 * a SearchFragment, created from that direction's or query's id, in screen.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * Lookup is by exact KClass, so a subclass of SearchDirection or SearchQuery finds no adapter
 * here.
 */
val adapters: Map<KClass<out Direction>, ScreenAdapter> = mapOf(
    SearchDirection::class to ScreenWrapper(::directionScreen),
    SearchQuery::class to ScreenWrapper(::queryScreen),
)

fun directionScreen(direction: SearchDirection): NavigationEntry = screen {
    directionFragment(direction)
}

fun directionFragment(direction: SearchDirection): e56 = SearchFragment.newInstance(direction.id)

fun queryScreen(query: SearchQuery): NavigationEntry = screen {
    queryFragment(query)
}

fun queryFragment(query: SearchQuery): e56 = SearchFragment.newInstance(query.id)
