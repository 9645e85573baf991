/*
 * Maps the TrackInfo7 component class to a wrapper around screenEntry. screenEntry builds a
 * navigation entry whose screen is a VkRemoveTrackFromLibraryDialog created from the TrackInfo7's
 * fields.
 */
package defpackage

import kotlin.reflect.KClass

val screenAdapterMap: Map<KClass<out Component>, MarkerInterface> = mapOf(
    TrackInfo7::class to ScreenWrapper(::screenEntry)
)

fun screenEntry(direction: TrackInfo7): NavigationEntry =
    ScreenRoutes.create { screen(direction) }

/**
 * Copies five fields of the argument unchanged into the dialog's Args.
 */
private fun screen(arg: TrackInfo7): Screen {
    with(arg) {
        val feat = VkRemoveTrackFromLibraryDialog.Args.FleaMarketListFeat(
            categoryId = categoryId,
            categoryName = categoryName,
            iconUrl = iconUrl,
            twoColumns = twoColumns,
            title = title
        )
        return VkRemoveTrackFromLibraryDialog.Args(feat)
            .let { VkRemoveTrackFromLibraryDialog.newInstance(it) }
    }
}
