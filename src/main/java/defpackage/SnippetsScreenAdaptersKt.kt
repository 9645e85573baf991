/*
 * Maps snippet directions to destinations. A track info opens the snippet bottom sheet with the
 * track id, owner id, title, artist, cover URL and duration. A reset-analytics event opens the
 * snippets list through a fragment route, not a screen route.
 */
package defpackage

import kotlin.reflect.KClass

private val screenAdapters: Map<KClass<out Component>, MarkerInterface3> = mapOf(
    Pair(TrackInfo5::class, ScreenAdapter<TrackInfo5> { direction ->
        snippetEntry(direction)
    }),
    Pair(ResetAnalyticsEvent::class, ScreenAdapter<ResetAnalyticsEvent> {
        snippetsEntry(it)
    })
)

private fun snippetEntry(direction: TrackInfo5): NavigationEntry {
    return ScreenRoutes.screen {
        snippetScreen(direction)
    }
}

private fun snippetScreen(direction: TrackInfo5): Screen {
    return VkTrackSnippetBottomSheetFragment.newInstance(
        direction.trackId,
        direction.ownerId,
        direction.title,
        direction.artist,
        direction.coverUrl,
        direction.duration
    )
}

/**
 * The event's fields are not used here, so every event leads to a new snippets fragment.
 */
private fun snippetsEntry(it: ResetAnalyticsEvent): NavigationEntry {
    return ScreenRoutes.fragment {
        snippetsFragment()
    }
}

private fun snippetsFragment(): Fragment {
    return VkSnippetsFragment()
}

/**
 * Returns the same private map on every call; it is visible only within the module.
 */
internal fun snippetsScreenAdapters(): Map<KClass<out Component>, MarkerInterface3> = screenAdapters
