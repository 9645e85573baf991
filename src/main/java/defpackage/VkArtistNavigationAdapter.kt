/*
 * Maps two direction types to screen builders. ArtistId opens a VkArtistFragment as a fragment
 * screen, and ArtistInfo opens VkArtistAboutBottomSheet as a dialog screen. Each entry is named by
 * the class name, ": " and the artist id, so different artists get different names.
 */
package defpackage

import kotlin.reflect.KClass

internal val artistScreenMap: Map<KClass<out Direction>, ScreenAdapter> = mapOf(
    ArtistId::class to LambdaScreenAdapter(::artistNavigationEntry),
    ArtistInfo::class to LambdaScreenAdapter(::aboutBottomSheetEntry)
)

private fun artistNavigationEntry(direction: ArtistId): NavigationEntry = ScreenRoutes.fragmentScreen(
    VkArtistFragment::class.java.name + ": " + direction.id
) { artistFragment(direction) }

private fun artistFragment(direction: ArtistId): BaseFragment =
    VkArtistFragment.newInstance(direction.id)

private fun aboutBottomSheetEntry(direction: ArtistInfo): NavigationEntry = ScreenRoutes.dialogScreen(
    VkArtistAboutBottomSheet::class.java.name + ": " + direction.artistId
) { aboutBottomSheet(direction) }

/**
 * Passes the id, name and avatar from ArtistInfo straight to newInstance.
 */
private fun aboutBottomSheet(info: ArtistInfo): Screen =
    VkArtistAboutBottomSheet.newInstance(
        info.artistId,
        info.name,
        info.avatar
    )
