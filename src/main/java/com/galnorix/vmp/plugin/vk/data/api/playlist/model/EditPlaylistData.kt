/*
 * Bundles one playlist edit: the title, an optional description, the cover choice and the full
 * track list.
 */
package com.galnorix.vmp.plugin.vk.data.api.playlist.model

class EditPlaylistData(
    val title: String,
    val description: String? = null,
    val coverData: CoverData = CoverData.NoChanges,
    val tracks: List<com.galnorix.vmp.plugin.vk.data.api.media.model.TrackFullId>
) {
    /**
     * The default is NoChanges, so the cover is only affected when a caller picks NoCover or
     * Image.
     */
    sealed interface CoverData {
        data object NoChanges : CoverData
        data object NoCover : CoverData

        class Image(val data: String) : CoverData
    }
}
