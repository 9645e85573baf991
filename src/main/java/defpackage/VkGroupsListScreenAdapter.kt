/*
 * Maps VkGroupsListDirection to a navigation entry that creates a new VkGroupsListScreenFragment
 * each time.
 */
package defpackage

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

internal val navigationMap: Map<KClass<out BaseDirection>, NavigationEntryCreator> = mapOf(
    VkGroupsListDirection::class to asNavigationEntryCreator(::directionToEntry)
)

internal fun directionToEntry(direction: VkGroupsListDirection): NavigationEntry {
    // The direction argument is unused, so every entry builds the same screen.
    return create(
        screenCreator = ::getScreen
    )
}

private fun getScreen(): Fragment {
    return VkGroupsListScreenFragment()
}
