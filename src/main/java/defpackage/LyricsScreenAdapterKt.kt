/*
 * Maps lyrics navigation directions to screens. A lyrics request opens the lyrics bottom sheet
 * with the track id and title. A lyrics value opens the share bottom sheet with its text. Each
 * screen is built inside the lambda passed to the screen route.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * Exactly one adapter per direction class; a direction of any other class finds nothing here.
 */
private val screenAdapters: Map<KClass<out Component>, MarkerInterface3> = mapOf(
    Pair(LyricsRequest::class, ScreenAdapter<LyricsRequest> { direction ->
        lyricsEntry(direction)
    }),
    Pair(Lyrics::class, ScreenAdapter<Lyrics> { direction ->
        shareLyricsEntry(direction)
    }),
)

private fun lyricsEntry(direction: LyricsRequest): NavigationEntry {
    return ScreenRoutes.screen {
        lyricsScreen(direction)
    }
}

private fun lyricsScreen(direction: LyricsRequest): Screen {
    val args = LyricsBottomSheet.Args(direction.trackId, direction.trackTitle)
    return LyricsBottomSheet.newInstance(args)
}

private fun shareLyricsEntry(direction: Lyrics): NavigationEntry {
    return ScreenRoutes.screen {
        shareLyricsScreen(direction)
    }
}

private fun shareLyricsScreen(direction: Lyrics): Screen {
    val args = ShareLyricsBottomSheet.Args(direction.text)
    return ShareLyricsBottomSheet.newInstance(args)
}

/**
 * Returns the single map created when the file is loaded, so each call gives the same instance.
 */
fun lyricsScreenAdapters(): Map<KClass<out Component>, MarkerInterface3> = screenAdapters
